/*
 * Turns incoming FCM data messages into system notifications. onMessageReceived copies the
 * payload's name, id, type, message and data entries into instance fields, saves Interaction Call
 * payloads to preferences, and calls showNotification for a logged-in user. showNotification reads
 * those fields through buildMessageText and buildActionIntent, so the fields must be assigned
 * before it runs. A Visitor Meeting message gets accept and reject actions plus an immediate
 * launch of VisitorMeetingActivity. Every other type gets a text mapped from its type and a tap
 * that opens MainActivity with an ACTION_TYPE extra.
 */
package com.belbevo.hpsc.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.MainActivity;
import com.belbevo.hpsc.activities.MeetingRemarkActivity;
import com.belbevo.hpsc.activities.VisitorMeetingActivity;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Set only when a Visitor Meeting notification is posted or one is posted while
     * ServerData.getType() returns 1; it stays null until then, and the other branch uses a local
     * manager instead.
     */
    private static NotificationManager notificationManager;
    public boolean isAlert;
    /**
     * On by default, like playSound below. When cleared, non-visitor notifications get a pattern
     * with no vibration, or no sound. The visitor path ignores both flags.
     */
    public boolean vibrate = true;
    public boolean playSound = true;
    String userName;
    /**
     * Sent as the ID extra only for EmployeeLeave taps.
     */
    String recordId;
    private String notificationType;
    /**
     * Also attached as NOTIFICATION_MESSAGE for Cheque Bounce taps.
     */
    private String messageBody;
    /**
     * Raw JSON string, parsed only on the Visitor Meeting path for the visitor's id, name, image
     * and org.
     */
    private String dataJson;
    /**
     * Whole payload map as Gson JSON, kept only for Interaction Call messages.
     */
    private String interactionData;

    public MyFirebaseMessagingService() {
    }

    public static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Removes the key only when it holds a non-null String; Bundle.getString returns null for a
     * value of another type, so such a key stays.
     */
    private void removeBundleKey(String key, Bundle bundle) {
        if (bundle != null) {
            if (bundle.getString(key) != null) {
                bundle.remove(key);
            }
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param type FCM message type received.
     * @param body FCM message body received.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi
    private void showNotification(String type, String body) {
        System.out.println("isAlert== " + isAlert);
        // A null sound means the builder adds no sound when playSound is off; on Android O and
        // later the channel's settings apply instead of the builder's sound and vibration.
        Uri notificationSound = null;
        if (playSound) {
            notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        // Vibration patterns alternate wait and vibrate times in milliseconds: {500, 1000} waits
        // half a second, then buzzes for one second, while {1} is a single 1 ms wait with no buzz.
        // The initial {0} is always overwritten.
        long[] vibrationPattern = {0};
        if (vibrate) {
            vibrationPattern = new long[]{500, 1000};
        } else {
            vibrationPattern = new long[]{1};
        }

        NotificationCompat.Builder notifyBuilder;
        // Same channel ID as MyScheduledReceiver; recreating an existing channel keeps its first
        // importance, so all these notifications share one channel's user settings.
        final String NOTIFICATION_CHANNEL_ID = "com.belbevo.demo.ANDROID";
        notifyBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // Large Image for notification
        Bitmap bitmap = AppUtil.loadImageBitmap(MyFirebaseMessagingService.this, AppUtil.logoNotifyName);
        // message body
        CharSequence contentText = buildMessageText(body);
        // Built before branching, so it runs for Visitor Meeting too. Its preference writes
        // (clearActionType, isNormalLaunch) happen there even though that path never uses the
        // intent.
        Intent actionIntent = buildActionIntent();
        try {
            System.out.println("::: contentText" + isAlert);
            // Only the type "Visitor Meeting" takes the visitor path; a "Transport Alert" or
            // "Meeting Remarks" whose body reads "visitor" is posted as any other message.
            if (type.equals("Visitor Meeting")) {
                // Create accept and reject pending intent.
                final Intent acceptIntent = new Intent(getApplicationContext(), MeetingRemarkActivity.class);
                final Intent rejectIntent = new Intent(getApplicationContext(), MeetingRemarkActivity.class);
                final Intent notificationDestinationIntent = new Intent(getApplicationContext(), VisitorMeetingActivity.class);
                try {
                    // optString yields an empty string for a missing key, so a payload without
                    // visitor_name shows Hello Visitor and the extras carry empty strings.
                    JSONObject jsonObject = new JSONObject(dataJson);
                    String name = jsonObject.optString("visitor_name");
                    String visitorId = jsonObject.optString("id");
                    String visitorImage = jsonObject.optString("visitor_image");
                    String visitorOrg = jsonObject.optString("org");
                    notificationDestinationIntent.putExtra("ID", visitorId);
                    notificationDestinationIntent.putExtra("NAME", name);
                    notificationDestinationIntent.putExtra("IMAGE", visitorImage);
                    notificationDestinationIntent.putExtra("ORG", visitorOrg);
                    acceptIntent.putExtra("ID", visitorId);
                    // The accept and reject intents differ only in STATUS, 2 here and 3 below.
                    acceptIntent.putExtra("STATUS", "2");
                    acceptIntent.putExtra("FROM", TAG);
                    rejectIntent.putExtra("ID", visitorId);
                    rejectIntent.putExtra("STATUS", "3");
                    rejectIntent.putExtra("FROM", TAG);
                    // Distinct request codes 2 and 3 are needed. Both intents target the same
                    // activity with no action, and PendingIntent matching ignores extras, so a
                    // shared code would give one PendingIntent whose STATUS FLAG_UPDATE_CURRENT
                    // overwrites.
                    final PendingIntent pendingAcceptIntent = PendingIntent.getActivity(this, 2, acceptIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    final PendingIntent pendingRejectIntent = PendingIntent.getActivity(this, 3, rejectIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    // Adds the parent activities declared for VisitorMeetingActivity beneath it,
                    // so Back after a tap goes through them.
                    stackBuilder.addNextIntentWithParentStack(notificationDestinationIntent);
                    final PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // Uses the ringtone sound and no vibration pattern, whatever playSound and
                    // vibrate hold.
                    notifyBuilder.setContentTitle(PreferenceService.getInstance().getString("SchoolName"))
                            .setContentText("Hello " + (name.length() > 0 ? name : "Visitor"))
                            .setLargeIcon(bitmap)
                            .setSmallIcon(R.drawable.logo_notify)
                            .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                            .setAutoCancel(true);
                    notifyBuilder.addAction(R.drawable.ic_checkbox_marked_circle_outline_black_18dp, "ACCEPT", pendingAcceptIntent);
                    notifyBuilder.addAction(android.R.drawable.ic_delete, "REJECT", pendingRejectIntent);
                    notifyBuilder.setContentIntent(pendingIntent);
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    assert notificationManager != null;
                    // On Android O and later the channel must exist before notify, or the
                    // notification is not shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    // ID 122 keeps visitor notifications apart from the ID 1 used for other
                    // messages; a newer visitor replaces the older one.
                    notificationManager.notify(122, notifyBuilder.build());
                    Intent destinationActivityIntent = new Intent(getApplicationContext(), VisitorMeetingActivity.class);
                    destinationActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    destinationActivityIntent.putExtra("ID", visitorId);
                    destinationActivityIntent.putExtra("NAME", name);
                    destinationActivityIntent.putExtra("IMAGE", visitorImage);
                    destinationActivityIntent.putExtra("ORG", visitorOrg);
                    // Opens the visitor screen straight away as well as posting the notification;
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context.
                    startActivity(destinationActivityIntent);
                } catch (JSONException e) {
                    // Malformed JSON means nothing is posted and no screen opens.
                    e.printStackTrace();
                }

            } else {
                NotificationManager manager;
                Notification builtNotification;
                // The two branches differ only in that this one sets the large icon and stores the
                // manager in the static field; everything else they set is the same.
                if (ServerData.getType() == 1) {
                    notifyBuilder.setContentTitle(PreferenceService.getInstance().getString("SchoolName")).setContentText(contentText).setLargeIcon(bitmap).setSmallIcon(R.drawable.logo_notify).setVibrate(vibrationPattern)
                            .setDefaults(NotificationCompat.DEFAULT_LIGHTS).setSound(notificationSound).setAutoCancel(true);
                    // Request code 0 with FLAG_UPDATE_CURRENT: each new message rewrites the
                    // extras of the one shared MainActivity PendingIntent.
                    final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notifyBuilder.setContentIntent(pendingIntent);
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    assert notificationManager != null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    manager = notificationManager;
                    builtNotification = notifyBuilder.build();
                } else {
                    notifyBuilder.setContentTitle(PreferenceService.getInstance().getString("SchoolName")).setContentText(contentText).setSmallIcon(R.drawable.logo_notify).setVibrate(vibrationPattern)
                            .setDefaults(NotificationCompat.DEFAULT_LIGHTS).setSound(notificationSound).setAutoCancel(true);
                    final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    notifyBuilder.setContentIntent(pendingIntent);
                    manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    assert manager != null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ANDROID CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                        manager.createNotificationChannel(notificationChannel);
                    }
                    builtNotification = notifyBuilder.build();
                }
                // Every non-visitor message uses ID 1, so each replaces the last;
                // MyScheduledReceiver's birthday notification also uses ID 1.
                manager.notify(1, builtNotification);
            }
        } catch (Exception e) {
            // Any runtime error while building or posting is printed, and the message is dropped
            // without a notification.
            System.out.println("::: Exception" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns a bare Intent with no target when the type is empty or the user is logged out, and a
     * MainActivity intent otherwise. The first switch maps the type string to a code and the
     * second maps the code back to the same string, so ACTION_TYPE equals the type for the
     * thirteen listed types. Example: EmployeeLeave maps to 10, giving ACTION_TYPE EmployeeLeave
     * plus ID set to recordId.
     */
    private Intent buildActionIntent() {
        final Intent intent;
        final int TYPE_ISSUE_BOOKS = 8;
        final int TYPE_NEWS = 9;
        final int TYPE_REQUISITIONS = 11;
        final int TYPE_CHEQUE_BOUNCE = 12;
        final int TYPE_EMPLOYEE_LEAVE = 10;
        boolean isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
        // notificationType must be non-null here; an empty string skips the MainActivity intent.
        if (notificationType.length() > 0 && isLoggedIn) {
            final int TYPE_STUDENT_CIRCULAR = 0;
            final int TYPE_STUDENT_HOMEWORK = 1;
            final int TYPE_REMARKS = 2;
            final int TYPE_STUDENT_LEAVE = 3;
            final int TYPE_UPDATE_STUDENT_APP = 4;
            final int TYPE_TRANSPORT_ALERT = 5;
            final int TYPE_STUDENT_EVENT = 6;
            final int TYPE_COMMUNICATION = 7;

            // Written for every logged-in, non-empty type, including ones neither switch lists.
            PreferenceService.getInstance().putBoolean("clearActionType", true);
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // A type that is not listed stays -1 and gets an empty ACTION_TYPE (so MainActivity
            // drops the one an earlier tap left it and opens nothing), "type" and the flags below.
            int type_operation = -1;
            switch (notificationType) {
                case "Student Circular":
                    type_operation = TYPE_STUDENT_CIRCULAR;
                    break;
                case "Student Homework":
                    type_operation = TYPE_STUDENT_HOMEWORK;
                    break;
                case "Remarks":
                    type_operation = TYPE_REMARKS;
                    break;
                case "Student Leave":
                    type_operation = TYPE_STUDENT_LEAVE;
                    break;
                case "UpdateStudentApp":
                    type_operation = TYPE_UPDATE_STUDENT_APP;
                    break;
                case "Transport Alert":
                    type_operation = TYPE_TRANSPORT_ALERT;
                    break;
                case "Student Event":
                    type_operation = TYPE_STUDENT_EVENT;
                    break;
                case "Communication":
                    type_operation = TYPE_COMMUNICATION;
                    break;
                case "Issue Book":
                    type_operation = TYPE_ISSUE_BOOKS;
                    break;
                case "News":
                    type_operation = TYPE_NEWS;
                    break;
                case "EmployeeLeave":
                    type_operation = TYPE_EMPLOYEE_LEAVE;
                    break;
                case "Requisitions":
                    type_operation = TYPE_REQUISITIONS;
                    break;
                case "Cheque Bounce":
                    type_operation = TYPE_CHEQUE_BOUNCE;
                    break;
            }

            intent.putExtra("ACTION_TYPE", "");
            switch (type_operation) {
                case TYPE_STUDENT_CIRCULAR:
                    intent.putExtra("ACTION_TYPE", "Student Circular");
                    break;
                case TYPE_STUDENT_HOMEWORK:
                    intent.putExtra("ACTION_TYPE", "Student Homework");
                    break;
                case TYPE_REMARKS:
                    intent.putExtra("ACTION_TYPE", "Remarks");
                    break;
                case TYPE_STUDENT_LEAVE:
                    intent.putExtra("ACTION_TYPE", "Student Leave");
                    break;
                case TYPE_UPDATE_STUDENT_APP:
                    intent.putExtra("ACTION_TYPE", "UpdateStudentApp");
                    break;
                case TYPE_TRANSPORT_ALERT:
                    intent.putExtra("ACTION_TYPE", "Transport Alert");
                    break;
                case TYPE_STUDENT_EVENT:
                    intent.putExtra("ACTION_TYPE", "Student Event");
                    break;
                case TYPE_COMMUNICATION:
                    intent.putExtra("ACTION_TYPE", "Communication");
                    break;
                case TYPE_ISSUE_BOOKS:
                    intent.putExtra("ACTION_TYPE", "Issue Book");
                    break;
                case TYPE_NEWS:
                    intent.putExtra("ACTION_TYPE", "News");
                    break;
                case TYPE_EMPLOYEE_LEAVE:
                    intent.putExtra("ID", recordId);
                    intent.putExtra("ACTION_TYPE", "EmployeeLeave");
                    break;
                case TYPE_REQUISITIONS:
                    intent.putExtra("ACTION_TYPE", "Requisitions");
                    break;
                case TYPE_CHEQUE_BOUNCE:
                    intent.putExtra("ACTION_TYPE", "Cheque Bounce");
                    intent.putExtra("NOTIFICATION_MESSAGE", messageBody);
                    break;
            }
            // Set when the intent is built, which is when the message arrives, not when the user
            // taps.
            PreferenceService.isNormalLaunch = false;
            intent.putExtra("type", TAG);
            // CLEAR_TOP finishes activities above an existing MainActivity in the task, so that
            // activity comes to the front for this intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent();
        }
        return intent;
    }

    /**
     * Switches on the notificationType field, not on a parameter, and prefixes or replaces the
     * passed body; types it does not list return an empty string. Example: type Remarks with body
     * Test gives Teacher Remarks: Test.
     */
    public CharSequence buildMessageText(String messageBody) {
        String contentText = "";
        try {
            Bundle bundle = new Bundle();
            switch (notificationType) {
                case "Student Circular":
                    contentText = "Circular: " + messageBody;
                    break;
                case "Student Homework":
                    contentText = "New homework added. Click for more detail.";
                    break;
                case "Remarks":
                    contentText = "Teacher Remarks: " + messageBody;
                    break;
                case "Student Leave":
                    contentText = "Student Leave : " + messageBody;
                    break;
                case "UpdateStudentApp":
                    contentText = "Kindly update the app. First uninstall the Existing one.";
                    break;
                case "Transport Alert":
                    contentText = messageBody;
                    break;
                case "Student Event":
                    contentText = "Update in Event Calendar. Click for more detail.";
                    JSONObject messageObject = null;
                    String fromDate = messageObject.optString("fromdate");
                    String toDate = messageObject.optString("todate");
                    removeBundleKey("fromdate", bundle);
                    removeBundleKey("todate", bundle);
                    removeBundleKey("message", bundle);
                    bundle.putString("fromdate", fromDate);
                    bundle.putString("todate", toDate);
                    bundle.putString("message", messageBody);
                    System.out.println("bundle= " + bundle);
                    break;
                case "Communication":
                    contentText = "Communication:" + messageBody;
                    break;
                case "Issue Book":
                    contentText = "Issue Book:" + messageBody;
                    break;
                // Add Task and Meeting Remarks get text here but are not in buildActionIntent's
                // list, so a tap on them opens MainActivity with an empty ACTION_TYPE.
                case "Add Task":
                    contentText = "New Task added. Click for more detail.";
                    break;
                case "Meeting Remarks":
                    contentText = messageBody;
                    break;
                case "News":
                    contentText = "News: " + messageBody;
                    break;
                case "EmployeeLeave":
                    contentText = "Employee Leave : " + messageBody;
                    break;
                case "Requisitions":
                    contentText = "A new requisition has been added. Click for more detail.";
                    break;
                case "Visitor Meeting":
                    contentText = "Visitor";
                    break;
                case "Cheque Bounce":
                    contentText = "Check Bounce.";
                    break;
                case "Interaction Call":
                    contentText = "}}}}}}}}}}}} Interaction";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentText;
    }

    /**
     * Only data-payload entries are read. An absent key gives null, and type is dereferenced
     * without a check, so every message needs a type entry. The fields are overwritten on each
     * message, so showNotification sees the latest payload.
     */
    @RequiresApi
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            Log.d(TAG, "From: " + remoteMessage.getFrom());
            System.out.println("Message Body" + remoteMessage.getData());
            boolean isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
            Map<String, String> data = remoteMessage.getData();
            userName = data.get("name");
            recordId = data.get("id");
            notificationType = data.get("type");
            messageBody = data.get("message");
            dataJson = data.get("data");
            // Matched case-insensitively here, unlike the case-sensitive switches used for text
            // and tap intent. The payload is saved even for a logged-out user and replaces any
            // earlier one.
            if (notificationType.equalsIgnoreCase("Interaction Call")) {
                if (remoteMessage.getData() != null) {
                    interactionData = new Gson().toJson(remoteMessage.getData());
                    PreferenceService.getInstance().putString("INTERACTION_CALL_DATA", interactionData);
                }
            }
            // Logged-out users get no notification, though the fields above are still updated.
            if (isLoggedIn) {
                showNotification(notificationType, messageBody);
            }
        }
    }
}
