/*
 * Static helpers that a capture flow calls in order: check or request the camera permission, make
 * a picture file, turn it into a content uri the camera app can write to, then decode the saved
 * photo and index it. imageName is the only shared state, and each successful getOutputMediaFile
 * overwrites it.
 */
package com.belbevo.hpsc.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
 * Camera captures for the attachment pickers: the permission, the file a photo is written to and
 * its content uri, and the photo read back.
 */
public class CameraUtils {
    public static final int MEDIA_TYPE_IMAGE = 1;
    /** Name, without ".jpg", of the file getOutputMediaFile made last. */
    public static String imageName;
    /** The file kinds the file picker offers for an attachment. */
    public static final String[] fileSuffixes = {"pdf", "doc", "docx", "xls", "xlsx", "txt", "jpg", "jpeg", "png"};

    public static boolean checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        // The result arrives in the activity's onRequestPermissionsResult with request code 100.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 100);
    }

    /** A new, time-stamped picture file; null for another media type or when no folder can be made. */
    public static File getOutputMediaFile(int type) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hpsc");
        // A non-image type, or a folder that neither exists nor can be created, ends the call
        // before imageName changes.
        if (type != MEDIA_TYPE_IMAGE || !folder.isDirectory() && !folder.mkdirs())
            return null;
        // The stamp goes down to the second, so two calls within one second give the same name.
        imageName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(folder, imageName + ".jpg");
    }

    /** The uri the camera app writes the photo to, granted through the app's file provider. */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        // The authority is the package name plus ".provider"; it must match a FileProvider
        // declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static Bitmap optimizeBitmap(int sampleSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of the width and height, a sixteenth of the
        // pixels; decodeFile gives null when the file cannot be decoded.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Lets the gallery list the new photo. */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
