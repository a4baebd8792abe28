package com.belbevo.hpsc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Taking a photo with the camera app: the permission, the file it writes to and its Uri.
 */
public class CameraUtils {
    /** The time stamp in the name of the last file getOutputMediaFile made. */
    public static String timeStamp;

    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 4);
    }

    /**
     * A new file for a photo (type 1) in the pictures folder, named by the time.
     */
    public static File getOutputMediaFile(int type) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!folder.exists() && !folder.mkdirs())
            return null;
        timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(folder, "IMG_" + timeStamp + ".jpg");
    }

    /**
     * The file as the camera app may write it, through the app's file provider.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** Lets the gallery see a new photo. */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
