package com.belbevo.hpsc.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.hpsc.R;

import java.text.SimpleDateFormat;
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
}
