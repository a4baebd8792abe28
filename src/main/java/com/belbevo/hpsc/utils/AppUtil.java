package com.belbevo.hpsc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Helpers shared by the screens: typefaces, the progress dialog, messages and the network check.
 */
public class AppUtil {
    private static ProgressDialog progressDialog;
    /** compressImage leaves a file of at most this many megabytes as it is. */
    public static int minCompressionSizeMb = 1;

    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getBoldTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getPrimaryTypeface(Context context) {
        return Typeface.SANS_SERIF;
    }

    public static Typeface getSecondaryTypeface(Context context) {
        return Typeface.SERIF;
    }

    public static Typeface getSolidIconTypeface(Context context) {
        return Typeface.MONOSPACE;
    }

    /**
     * Shows one progress dialog at a time; a new one replaces the one showing.
     */
    public static void showProgressDialog(Context context, String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Asks the question with Yes and No; the listener hears which one was tapped.
     */
    public static void showConfirmDialog(Activity activity, final Listeners.DialogListener listener, String message, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("Yes", (dialog, which) -> listener.onPositiveClick(dialog))
                .setNegativeButton("No", (dialog, which) -> listener.onNegativeClick(dialog))
                .show();
    }

    /**
     * The file behind a picked image: the media store's path for it, or the Uri's own path where
     * no provider answers (a file Uri).
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null)
            return uri.getPath();
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public static String getMimeType(String path) {
        return URLConnection.guessContentTypeFromName(path);
    }

    /**
     * A file larger than minCompressionSizeMb is scaled down to half its sides and saved as a JPEG
     * in the cache; the path of the file to send is returned.
     */
    public static String compressImage(Context context, String path) {
        File file = new File(path);
        if (file.length() <= minCompressionSizeMb * 1024L * 1024L)
            return path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null)
            return path;
        File out = new File(context.getCacheDir(), "compressed_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /**
     * An image address Glide can load: a web address or a file on the device as it is, a path on
     * the school's server joined to its base URL.
     */
    public static String extractServingUrl(Context context, String path) {
        if (path.contains("://") || new File(path).exists())
            return path;
        return ServerData.getInstance().getBaseUrl().replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    /**
     * True when the app may read and write storage; otherwise asks for it and returns false.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        return false;
    }
}
