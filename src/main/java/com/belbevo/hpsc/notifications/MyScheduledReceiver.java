/*
 * Posts a Happy Birthday notification each time the broadcast it is registered for arrives, taking
 * the name from preferences; tapping it opens DobAlertActivity with that name as an extra. It
 * shares the channel ID and notification ID 1 with MyFirebaseMessagingService. So it replaces that
 * service's latest non-visitor notification, and the next one replaces it.
 */
package com.belbevo.hpsc.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.PreferenceService;

public class MyScheduledReceiver extends BroadcastReceiver {
    CharSequence titlePrefix = "Notification from ";
    CharSequence title = "Happy Birthday";
    String userName;

    private void showBirthdayNotification(Context context) {
        userName = PreferenceService.getInstance().getString("Name");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true).setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setContentTitle(title)
                .setSmallIcon(R.drawable.logo_notify)
                .setChannelId("com.belbevo.demo.ANDROID")
                .setSound(Uri.parse("android.resource://" + context.getApplicationContext().getPackageName() + "/raw/" + R.raw.notification_sound));
        Intent notificationIntent = new Intent(context, DobAlertActivity.class);
        notificationIntent.putExtra("name", userName);
        // Without FLAG_UPDATE_CURRENT an existing matching PendingIntent is returned as is,
        // keeping the name extra it was first created with.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        assert notificationManager != null;
        // Creating the channel again when it already exists does not change its importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel("com.belbevo.demo.ANDROID", "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH));
        notificationManager.notify(1, builder.build());

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        showBirthdayNotification(context);
    }
}
