/*
 * Checks borrowed library books when an alarm broadcast arrives and posts a reminder for each one
 * due tomorrow or already overdue. onReceive stores the context, reads the sound and vibration
 * preferences, and starts an async database query. The query's results come back through
 * onListLoaded, which copies them and runs checkDueBooks. That method picks which books get a
 * notification and passes each message to showNotification. The fields hold state between these
 * asynchronous steps, so the context and preferences are set before the query is started.
 */
package com.belbevo.hpsc.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Library;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver implements DatabaseOperations.LocalDatabase {
    /**
     * Kept from onReceive so that checkDueBooks, called later from the query callback, can post
     * notifications.
     */
    private Context context;
    private boolean sound;
    private boolean vibrate;
    /**
     * Rebuilt on each onListLoaded call from the query results.
     */
    private ArrayList<Library.LibraryData> libraryData;
    Date dueDate;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent skips all work, including the database query.
        if (intent != null) {
            this.context = context;
            loadPreferences();
            // Results arrive later in onListLoaded, not as a return value.
            DatabaseOperations.queryAsync(this, R.string.getLibraryData, "");
        }
    }

    private void showNotification(Context context, String messageTitle, String messageContent) {
        Uri soundUri = null;
        // When sound is off, soundUri stays null, so the builder is given no sound.
        if (sound)
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        long[] vibrationPattern;
        // {500, 1000} waits 500 ms and then vibrates for 1000 ms; {1} is only a 1 ms delay with no
        // vibration segment.
        if (vibrate)
            vibrationPattern = new long[]{500, 1000};
        else
            vibrationPattern = new long[]{1};

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentTitle(messageTitle)
                .setContentText(messageContent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageContent))
                .setSmallIcon(R.drawable.logo_notify)
                .setVibrate(vibrationPattern)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setChannelId("com.belbevo.demo.ANDROID")
                .setSound(soundUri)
                .setAutoCancel(true);

        assert notificationManager != null;
        // From Android O, a notification is shown only on an existing channel, and this channel id
        // must match the one set on the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id follows the text, so each book's reminder stands apart and replaces only its own.
        notificationManager.notify(messageContent.hashCode(), builder.build());
    }

    private void checkDueBooks() {
        // An empty list posts nothing.
        if (libraryData.size() > 0) {
            for (int i = 0; i < libraryData.size(); i++) {

                // already returned books get no reminder
                if (libraryData.get(i).getReturnDate() != null && !libraryData.get(i).getReturnDate().isEmpty()) {
                    continue;
                }

                // A due date that AppUtil cannot parse skips that book entirely.
                dueDate = AppUtil.parseDate(libraryData.get(i).getDueDate());
                if (dueDate != null) {
                    Date currentDate = new Date();
                    // Tomorrow is formatted as dd/MM/yyyy and compared as text, so it matches only
                    // due dates stored in exactly that form.
                    String formattedTomorrowDate = AppUtil.formatDate(AppUtil.addDays(currentDate, 1), "dd/MM/yyyy");

                    if (libraryData.get(i).getDueDate().equalsIgnoreCase(formattedTomorrowDate)) {
                        showNotification(context, "Book due", libraryData.get(i).getBookName() + " book is due on " + libraryData.get(i).getDueDate() + ". Please return the book on time to avoid penalties. Please ignore if you have already returned the book.");
                    } else if (dueDate.compareTo(AppUtil.parseDate(AppUtil.formatDate(currentDate, "dd/MM/yyyy"))) < 0) {
                        showNotification(context, "Book overdue", libraryData.get(i).getBookName() + " book is overdue. Please return the book to avoid further addition of penalties. Please ignore if you have already returned the book.");
                    }
                }
            }
        }
    }

    /**
     * Read fresh on every broadcast, so a changed setting takes effect on the next alarm.
     */
    public void loadPreferences() {
        sound = PreferenceService.getInstance().getBoolean("isSound");
        vibrate = PreferenceService.getInstance().getBoolean("isVibrate");
    }

    @Override
    public void onListLoaded(List<?> results) {
        // The type check on the first element keeps other query results out. An empty list is
        // ignored, and checkDueBooks never runs for it.
        if (results.size() > 0 && results.get(0).getClass() == Library.LibraryData.class) {
            libraryData = new ArrayList<>();
            libraryData.clear();
            libraryData.addAll((Collection<? extends Library.LibraryData>) results);
            // this method used for check due date
            checkDueBooks();

            System.out.print("--" + libraryData);
        }
    }
}
