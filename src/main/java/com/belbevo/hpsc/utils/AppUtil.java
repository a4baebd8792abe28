/*
 * Static helpers that the screens call directly, with little shared state: one progress dialog
 * held in a static field, and preferences read through PreferenceService (user type, date of
 * birth, selected domain). Date helpers build a new SimpleDateFormat per call in the device
 * locale, except parseDateWithFormat, which parses in English. Image helpers go from a picked uri
 * to a file path, scale or compress the image and encode it as Base64. File helpers name, open and
 * read files in the app's own folders. logout and resetAppAndRestart end a session, and setAlarms
 * schedules the two reminder broadcasts.
 */
package com.belbevo.hpsc.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.SplashActivity;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.ConstantSpinnerBean;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.Domain;
import com.belbevo.hpsc.notifications.MyScheduledReceiver;
import com.belbevo.hpsc.receiver.AlarmReceiver;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: typefaces, the progress dialog, messages and dialogs, the network
 * and location checks, dates, the dashboard's tiles, logout and the reminders' alarms.
 */
public class AppUtil {
    /**
     * The one dialog shown by showProgressDialog; null when none has been shown or after
     * dismissProgressDialog.
     */
    private static ProgressDialog progressDialog;
    /** compressImage leaves a file of at most this many megabytes as it is. */
    public static int minCompressionSizeMb = 1;

    /**
     * Each typeface getter returns a built-in system face, so all text styled through these
     * helpers uses the platform fonts.
     */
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
        // Dismissing first keeps at most one dialog on screen and drops the reference to the old
        // one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable: back presses and outside touches do nothing, so only
        // dismissProgressDialog closes it, and every show needs a matching dismiss.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The field is cleared even when the dialog was not showing, so a second dismiss does
        // nothing.
        progressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline; a
        // network that is still connecting also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when location may be used; else asks for it (request code 122) where an activity asks.
     */
    public static boolean checkLocationPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            return true;
        // From a non-activity context nothing is asked and false is returned; an activity gets the
        // user's answer in onRequestPermissionsResult with code 122.
        if (context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 122);
        return false;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location alone gives false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static String capitalizeWords(String text) {
        StringBuilder result = new StringBuilder();
        // Null counts as empty text. Splitting on runs of white space and skipping empty pieces
        // turns "  hello   WORLD " into "Hello World", with one space between words.
        for (String word : (text == null ? "" : text.trim()).split("\\s+"))
            if (!word.isEmpty())
                result.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase()).append(' ');
        return result.toString().trim();
    }

    /**
     * The dashboard's tiles: key and title. A screen that nothing else opens adds its tile here.
     */
    public static List<DashboardItem> getDashboardItems(Context context) {
        String[][] tiles = {
                {"my_profile", "My Profile"}, {"circulars", "Circulars"}, {"scheduler", "Scheduler"},
                {"e_badge", "E-Badge"}, {"attend_session", "Attend Session"}, {"venue", "Venue"},
                {"feedback", "Feedback"}, {"facebook", "Facebook"}, {"twitter", "Twitter"},
                {"instagram", "Instagram"},
                {"speech_to_text", "Speech to Text"}, {"youtube", "YouTube"}, {"upload_gallery", "Image Gallery"},
                {"remarks", "Remarks"}, {"attender", "Attenders"}, {"admin_students", "Students"},
                {"communication", "Communication"}, {"fee", "Fees"}, {"admin_fee", "Fee Summary"},
                {"attendance", "Attendance"}, {"downloads", "Downloads"}, {"birthday", "Birthdays"},
                {"staff_birthday", "Staff Birthdays"}, {"calendar", "Event Calendar"},
                {"achievements", "Achievements"}, {"approvals", "Approvals"}, {"consent_forms", "Consent Forms"},
                {"my_leaves", "My Leaves"}, {"teacher_leaves", "Student Leaves"}, {"employee_leaves", "Employee Leaves"},
                {"homework", "Homework"}, {"library", "Library"}, {"transport", "Transport"},
                {"results", "Results"},
        };
        List<DashboardItem> items = new ArrayList<>();
        // Any user type other than "admin" (case ignored), including a missing one, drops
        // admin_students, admin_fee and employee_leaves. Every other tile is kept in table order,
        // so a non-admin user gets 31 of the 34 tiles.
        for (String[] tile : tiles) {
            // The admin's tiles: the student search, the fee summary, employee leaves.
            if ((tile[0].startsWith("admin_") || tile[0].equals("employee_leaves"))
                    && !"admin".equalsIgnoreCase(PreferenceService.getInstance().getString("UserType")))
                continue;
            DashboardItem item = new DashboardItem();
            item.app_id = tile[0];
            item.application_name = tile[1];
            items.add(item);
        }
        return items;
    }

    /**
     * Clears the session and, when clearData, the local database; then tells the listener.
     */
    public static void logout(Activity activity, Listeners.CommonListener listener, boolean clearData) {
        // Preferences are cleared first, so the session is gone even when the database is kept.
        PreferenceService.getInstance().clear();
        if (clearData)
            DatabaseOperations.clearAll(activity);
        // The listener gets true under the key "LOGOUT"; this method neither finishes the activity
        // nor starts another.
        listener.onValueWithKey(true, "LOGOUT");
    }

    /**
     * Restarts at the splash, keeping the school (domain) the user was in.
     */
    public static void resetAppAndRestart(Activity activity, Domain domain) {
        // With a null domain the stored school is left as it was, and only the restart happens.
        if (domain != null) {
            PreferenceService.getInstance().put("SelectedDomain", new Gson().toJson(domain));
            PreferenceService.getInstance().put("SchoolCodeOrGroupId", domain.getSchoolDetail().getSchoolCode());
            PreferenceService.getInstance().put("SchoolImagesList", domain.schoolImages);
            // The base URL is set in ServerData before the restart, so requests from the splash
            // onwards go to the chosen school's server.
            ServerData.getInstance().setBaseUrl(domain.getBaseUrl());
        }
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back cannot
        // return to the old screens.
        activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /**
     * Dates as the server writes them (dd/MM/yyyy); null when absent or unreadable.
     */
    public static Date parseDate(String text) {
        try {
            // A new formatter is built on each call, so no formatter is shared between threads.
            // Lenient parsing, the default, rolls an out-of-range day such as 32 into the next
            // month instead of failing.
            return text == null ? null : new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        // Pattern letters follow SimpleDateFormat, and month and day names come out in the
        // device's language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over months and years: three days after day 30 of a 31-day month is day
        // 2 of the next. Negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The library reminder (AlarmReceiver) daily, and the birthday greeting (MyScheduledReceiver)
     * on the user's next birthday ("DOB").
     */
    public static void setAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request codes 0 here and 1 below keep the two PendingIntents apart. A later call with
        // the same code and target reuses the existing PendingIntent, so the alarm is replaced
        // rather than doubled.
        PendingIntent library = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // The first alarm fires now, then about every 24 hours; from API 19 setRepeating is
        // inexact, so the system may shift it.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, library);
        // DOB is read in the server's dd/MM/yyyy form; when it is missing or unreadable, no
        // greeting is scheduled.
        Date dob = parseDate(PreferenceService.getInstance().getString("DOB"));
        if (dob != null) {
            Calendar birthday = Calendar.getInstance(), next = Calendar.getInstance();
            birthday.setTime(dob);
            // This builds this year's month and day of birth at 09:00:00 local time.
            next.set(next.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH), 9, 0, 0);
            // Once that moment has passed, the greeting moves a year ahead, so a birthday earlier
            // in the year, or today after nine, is set twelve months out.
            if (next.before(Calendar.getInstance()))
                next.add(Calendar.YEAR, 1);
            PendingIntent greeting = PendingIntent.getBroadcast(context, 1, new Intent(context, MyScheduledReceiver.class), PendingIntent.FLAG_IMMUTABLE);
            // A one-shot alarm: it fires once, and setAlarms must run again to schedule the
            // following year's.
            alarmManager.set(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), greeting);
        }
    }

    public static void setBoldFont(TextView textView, Context context) {
        textView.setTypeface(getBoldTypeface(context));
    }

    /**
     * The address of path (starting with "/") on the server the services talk to.
     */
    public static String buildServerUrl(Context context, String path) {
        // One trailing slash is dropped before path is appended, so a base ending in "/" with path
        // "/news" gives a single slash between them.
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
        // -1 gives yesterday and 7 a week ahead, across month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The colour resource of the index-th line of a chart.
     */
    public static int getChartColor(int index) {
        int[] colors = {R.color.chart_line_1, R.color.chart_line_2, R.color.chart_line_3, R.color.chart_line_4};
        // The colours repeat after four lines: index 5 gives 5 % 4 = 1, which is chart_line_2.
        return colors[index % colors.length];
    }

    /** Values in the regular face (labels in bold: setBoldFont). */
    public static void applyRegularFont(TextView textView, Context context) {
        textView.setTypeface(getRegularTypeface(context));
    }

    public static String getUserType() {
        // This reads the same key that getDashboardItems compares with "admin".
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
        // The prompt's empty id lets a caller tell that no real type was chosen; its name is read
        // from the app's resources through MainApplication.
        return beans("", MainApplication.getInstance().getString(R.string.selectLeaveType), "1", "Casual Leave", "2", "Sick Leave");
    }

    /**
     * Arguments come in id, name pairs, so their count must be even; the list keeps their order.
     */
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
        // Either button closes the dialog after the listener runs. cancelable decides whether back
        // or an outside touch may close it without either callback.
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

    /** The file path behind a picked image; a uri the media store does not know gives its own path. */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] column = {MediaStore.Images.Media.DATA};
        // Try-with-resources closes the cursor, and it also accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, column, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null)
                return cursor.getString(0);
        }
        // This is the fallback when the query gives no cursor, no row or a null value; for a
        // content uri it is the uri's path, not a file on disk.
        return uri.getPath();
    }

    /** The image at path, scaled down by powers of two to at most 1024 pixels a side. */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size and allocates no pixels. An unreadable file leaves
        // the size at -1, so the loop stops at once and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A 4000 x 3000 image needs sample 4: 4000 and 2000 are over 1024 but 1000 is not, so
        // about 1000 x 750 is decoded.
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
        // Quality 80 applies to JPEG only, since PNG is lossless; the lower-cased check also
        // treats "A.PNG" as PNG.
        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out line breaks, so the text is a single line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getMimeType(String path) {
        // The extension is the text after the last dot, in lower case: "photo.JPG" gives "jpg" and
        // image/jpeg. Without a dot the whole path is looked up, and an unknown extension gives
        // null.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // The array is sized from the file length read once, at the start.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked, so the loop repeats until the array is
                // full; -1 (end of file) ends it early and leaves the rest zero.
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0)
                    break;
                read += n;
            }
        }
        return bytes;
    }

    public static String getFileName(String path) {
        // This returns the text after the last "/"; a path without one is returned whole.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static void loadImage(Context context, String path, ImageView view) {
        // Glide ties the load to the context's lifecycle and fills the view once the image
        // arrives.
        Glide.with(context).load(path).into(view);
    }

    /**
     * The date text in the pattern, or null when it is not one.
     */
    public static Date parseDateWithFormat(String date, String pattern) {
        try {
            // Parsing in English makes month and day names match whatever the device's language
            // is. Parsing is lenient by default, so an out-of-range field rolls over.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Gives each tab of the pager's titles the bold typeface; tabs are already bound to the pager.
     */
    public static void setupTabs(Activity activity, TabLayout tabs, PagerAdapter adapter) {
        // A custom view replaces each tab's own text; using the tab layout's colour list keeps the
        // selected and unselected colours.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = new TextView(activity);
            title.setText(adapter.getPageTitle(i));
            title.setTypeface(getBoldTypeface(activity));
            title.setTextColor(tabs.getTabTextColors());
            tabs.getTabAt(i).setCustomView(title);
        }
    }

    /**
     * True when files may be written; below Android 10 it asks for the storage permission (request
     * code 123, which the screens compare) and returns false until it is granted. The files go to
     * the app's own folders, which need no permission from Android 10 on.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        return false;
    }

    /**
     * A new file named after the url's last part in the app's downloads folder (pictures folder when
     * image); its path, or "" when the folder cannot be had.
     */
    public static String createMediaFile(Context context, String url, boolean image) {
        File folder = context.getExternalFilesDir(image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable; the folder must exist
        // already or be created here before the path is built.
        if (url == null || folder == null || !(folder.isDirectory() || folder.mkdirs()))
            return "";
        // Only the path is made and no file is created here; the name is the url's last segment,
        // so "a/b/report.pdf" gives report.pdf.
        return new File(folder, Uri.parse(url).getLastPathSegment()).getAbsolutePath();
    }

    /**
     * Opens the file with an app that views its type; says so when there is none.
     */
    public static void openFile(Context context, String name, String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name));
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the manifest whose paths cover the file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, context.getString(R.string.no_app_to_open_file));
        }
    }

    /**
     * A file larger than minCompressionSizeMb is scaled down to half its sides and saved as a JPEG
     * in the cache; the path of the file to send is returned.
     */
    public static String compressImage(Context context, String path) {
        File file = new File(path);
        // With the default limit of 1, a 900 KB file is returned as is and a 3 MB one is
        // compressed; a missing file has length 0 and is also returned as is.
        if (file.length() <= minCompressionSizeMb * 1024L * 1024L)
            return path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 keeps every other pixel in each direction: 4000 x 3000 becomes 2000 x
        // 1500.
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that does not decode as an image is sent unchanged.
        if (bitmap == null)
            return path;
        // The cache file is named after the original, so compressing a file of the same name again
        // overwrites it.
        File out = new File(context.getCacheDir(), "compressed_" + file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            // A failed write also falls back to the original path.
            return path;
        }
    }

    /**
     * An image address Glide can load: an address with a scheme (web, data) or a file on the device
     * as it is, a path on the school's server joined to its base URL.
     */
    public static String extractServingUrl(Context context, String path) {
        // Anything with a scheme, such as http or data, and any path that exists on the device is
        // returned unchanged.
        if (Uri.parse(path).getScheme() != null || new File(path).exists())
            return path;
        // All slashes at the base's end and at the path's start collapse to one: base "x//" with
        // "/uploads/a.jpg" gives "x/uploads/a.jpg".
        return ServerData.getInstance().getBaseUrl().replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    /** The drawable the push notifications show as their large icon (loadImageBitmap). */
    public static String logoNotifyName = "logo_notify";

    /** The app's drawable of that name as a bitmap; null when there is none. */
    public static Bitmap loadImageBitmap(Context context, String name) {
        // getIdentifier returns 0 when no drawable of that name exists, which gives null here;
        // decodeResource also gives null for a vector drawable.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
