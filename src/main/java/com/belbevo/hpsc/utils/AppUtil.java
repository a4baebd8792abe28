package com.belbevo.hpsc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.ConstantSpinnerBean;
import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: typefaces, the progress dialog, messages and the network check.
 */
public class AppUtil {
    private static ProgressDialog progressDialog;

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

    public static void setBoldFont(TextView textView, Context context) {
        textView.setTypeface(getBoldTypeface(context));
    }

    /**
     * The address of path (starting with "/") on the server the services talk to.
     */
    public static String buildServerUrl(Context context, String path) {
        String base = ServerData.isVodafone() ? context.getString(R.string.vodafoneUrl) : ServerData.getInstance().getBaseUrl();
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + path;
    }

    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Today moved by days (negative: back), in pattern.
     */
    public static String getDateAfterDays(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The colour resource of the index-th line of a chart.
     */
    public static int getChartColor(int index) {
        int[] colors = {R.color.chart_line_1, R.color.chart_line_2, R.color.chart_line_3, R.color.chart_line_4};
        return colors[index % colors.length];
    }

    /** Values in the regular face (labels in bold: setBoldFont). */
    public static void applyRegularFont(TextView textView, Context context) {
        textView.setTypeface(getRegularTypeface(context));
    }

    public static String getUserType() {
        return PreferenceService.getInstance().getString("UserType");
    }

    /**
     * The day types of a leave's first and last day: the form sends their ids and the leave
     * details turn the ids back into these names.
     */
    public static ArrayList<ConstantSpinnerBean> getDayTypes() {
        return beans("1", "Full Day", "2", "First Half", "3", "Second Half");
    }

    /** Leave types for the form while none are stored, after the "select" prompt (id ""). */
    public static ArrayList<ConstantSpinnerBean> getDefaultLeaveTypes() {
        return beans("", MainApplication.getInstance().getString(R.string.selectLeaveType), "1", "Casual Leave", "2", "Sick Leave");
    }

    private static ArrayList<ConstantSpinnerBean> beans(String... idsAndNames) {
        ArrayList<ConstantSpinnerBean> list = new ArrayList<>();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            ConstantSpinnerBean bean = new ConstantSpinnerBean();
            bean.setId(idsAndNames[i]);
            bean.setName(idsAndNames[i + 1]);
            list.add(bean);
        }
        return list;
    }

    /** A yes/no question; the buttons hand the dialog to the listener. */
    public static void showConfirmDialog(Context context, final Listeners.DialogListener listener, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick(dialog);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick(dialog);
                    }
                }).show();
    }

    /** True when files may be read and written; otherwise asks for that and returns false. */
    public static boolean checkStoragePermission(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 101);
                return false;
            }
        }
        return true;
    }

    /** The file path behind a picked image; a uri the media store does not know gives its own path. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        }
        return uri.getPath();
    }

    /** The image at path, scaled down by powers of two to at most 1024 pixels a side. */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The bitmap as Base64 text, PNG when the path names a PNG, else JPEG; "" without a bitmap. */
    public static String encodeFileToBase64(String path, Bitmap bitmap) {
        if (bitmap == null)
            return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean png = path != null && path.toLowerCase().endsWith(".png");
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static byte[] readFileBytes(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
        }
        return bytes;
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void loadImage(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }
}
