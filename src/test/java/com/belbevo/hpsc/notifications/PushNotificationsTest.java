/*
 * Robolectric tests of the push path. push builds the messaging-event intent and runs
 * MyFirebaseMessagingService once. The tests then read the posted notification from the shadow
 * NotificationManager and fire its PendingIntents to see which activity starts. ServerRule
 * supplies the seed data and the server records that accept or reject change. DatabaseRule lets a
 * test wait until a list backed by the database has loaded. logIn writes the preferences the
 * service reads before every test, so a test that needs another state overwrites them first, as
 * the logged-out test does.
 */
package com.belbevo.hpsc.notifications;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.activities.AlertAndApprovalsActivity;
import com.belbevo.hpsc.activities.CalendarActivity;
import com.belbevo.hpsc.activities.CircularActivity;
import com.belbevo.hpsc.activities.CommunicationInboxActivity;
import com.belbevo.hpsc.activities.DatabaseRule;
import com.belbevo.hpsc.activities.HomeworkActivity;
import com.belbevo.hpsc.activities.LibraryInfoActivity;
import com.belbevo.hpsc.activities.MainActivity;
import com.belbevo.hpsc.activities.MeetingRemarkActivity;
import com.belbevo.hpsc.activities.NewsActivity;
import com.belbevo.hpsc.activities.RemarkActivity;
import com.belbevo.hpsc.activities.SplashActivity;
import com.belbevo.hpsc.activities.StudentFeeActivity;
import com.belbevo.hpsc.activities.TeacherAndStudentLeaveActivity;
import com.belbevo.hpsc.activities.TeacherTeamLeaveDetailsActivity;
import com.belbevo.hpsc.activities.VehicleTrackingActivity;
import com.belbevo.hpsc.activities.VisitorMeetingActivity;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public DatabaseRule database = new DatabaseRule();

    private final PreferenceService preferences = PreferenceService.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    /** A teacher of the seed's school, logged in. */
    @Before
    public void logIn() {
        // This is the first HPSC school in the seed's domains. It is stored whole as the selected
        // domain, and its schoolImages string is stored beside it.
        JsonObject school = rule.server.data.getAsJsonObject("domains").getAsJsonArray("HPSC").get(0).getAsJsonObject();
        preferences.putBoolean("IsLoggedIn", true);
        preferences.putString("UserType", "teacher");
        preferences.putInt("EmployeeId", 71);
        preferences.putString("SelectedDomain", school.toString());
        preferences.putString("SchoolImagesList", school.get("schoolImages").getAsString());
        // SchoolName is the title every notification below is expected to carry.
        preferences.putString("SchoolName", "Hillside Public School");
        // The shadow records each posted notification by id, which lets the tests fetch one and
        // fire its intents.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A push as Android hands it to the app: the messaging event intent, its extras the message. */
    private void push(String... fields) {
        // The loop reads fields as name, value pairs. An odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException on the last name.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/hpsc");
        for (int i = 0; i < fields.length; i += 2)
            intent.putExtra(fields[i], fields[i + 1]);
        // One create, one start command and a destroy stand for a single delivery. The service
        // handles the intent in its start command.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1).destroy();
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into "null" instead of throwing, so a wrong
        // notification fails the assertion with a readable value.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Taps a notification or one of its buttons: the intent it starts. */
    private Intent tap(android.app.PendingIntent pendingIntent) throws Exception {
        pendingIntent.send();
        // getNextStartedActivity takes the intent off the recorded queue, so each tap is read once
        // and cannot leak into the next check.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTypePostsItsTextAndItsTapOpensItsScreenOnceThroughTheMainScreen() throws Exception {
        // The null-screen rows have only five columns. They continue before type[5] and type[6]
        // are read, so those columns are never needed.
        String[][] types = {
                // type, message, id, text, screen, an extra the screen gets and its value
                {"Student Circular", "Winter break", "", "Circular: Winter break", CircularActivity.class.getName(), "ACTION_TYPE", "Student Circular"},
                {"Student Leave", "Rohan Das, 05-02-2031", "", "Student Leave : Rohan Das, 05-02-2031", TeacherAndStudentLeaveActivity.class.getName(), "TYPE", "Student Leave"},
                {"UpdateStudentApp", "", "", "Kindly update the app. First uninstall the Existing one.", SplashActivity.class.getName(), "type", "UpdateStudentApp"},
                {"Student Event", "Sports day", "", "Update in Event Calendar. Click for more detail.", CalendarActivity.class.getName(), "ACTION_TYPE", "Student Event"},
                {"Communication", "PTM on Friday", "", "Communication:PTM on Friday", CommunicationInboxActivity.class.getName(), "TYPE", "Communication"},
                {"EmployeeLeave", "Vikram Shah, 12-01-2031", "1", "Employee Leave : Vikram Shah, 12-01-2031", TeacherTeamLeaveDetailsActivity.class.getName(), "ID", "1"},
                {"Requisitions", "REQ-101", "", "A new requisition has been added. Click for more detail.", AlertAndApprovalsActivity.class.getName(), "ACTION_TYPE", "Requisitions"},
                {"Cheque Bounce", "Cheque 4410 bounced", "", "Check Bounce.", StudentFeeActivity.class.getName(), "NOTIFICATION_MESSAGE", "Cheque 4410 bounced"},
                {"Student Homework", "Maths", "", "New homework added. Click for more detail.", HomeworkActivity.class.getName(), "TYPE", "Student Homework"},
                {"Remarks", "Well done", "", "Teacher Remarks: Well done", RemarkActivity.class.getName(), "TYPE", "Remarks"},
                {"Transport Alert", "Bus 4 is late", "", "Bus 4 is late", VehicleTrackingActivity.class.getName(), "type", "Transport Alert"},
                {"Issue Book", "Atlas", "", "Issue Book:Atlas", LibraryInfoActivity.class.getName(), "TYPE", "Issue Book"},
                {"News", "Results day", "", "News: Results day", NewsActivity.class.getName(), "ACTION_TYPE", "News"},
                // No screen: the main screen opens nothing, not the last tap's screen.
                {"Meeting Remarks", "Visitor left at 11:30", "", "Visitor left at 11:30", null},
                {"Add Task", "Lab inventory", "", "New Task added. Click for more detail.", null},
        };
        for (String[] type : types) {
            // An empty id is still sent as an extra. Only EmployeeLeave carries a real one, and
            // its screen receives it as ID.
            push("type", type[0], "message", type[1], "id", type[2]);
            // Every type in the table posts under id 1, so each push replaces the previous
            // notification and this lookup always finds the newest.
            Notification notification = notifications.getNotification(1);
            assertEquals("Hillside Public School", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(type[3], text(notification));

            Intent tapped = tap(notification.contentIntent);
            // A tap never opens the screen directly. It goes to MainActivity with type set to
            // MyFirebaseMessagingService, and MainActivity forwards it.
            assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
            assertEquals("MyFirebaseMessagingService", tapped.getStringExtra("type"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
            // Idling 500 ms runs any delayed start that MainActivity posts before the started
            // activity is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent screen = shadowOf(main).getNextStartedActivity();
            if (type[4] == null) {
                assertNull(type[0], screen);
                continue;
            }
            assertEquals(type[0], type[4], screen.getComponent().getClassName());
            assertEquals(type[6], screen.getStringExtra(type[5]));

            // MainActivity.actionType is static, so it outlives this MainActivity. Handling it a
            // second time must start nothing, which proves the action is used up after its first
            // start.
            main.handleNotificationAction(MainActivity.actionType);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void loggedOutAMessagePostsNothing() {
        // Logged out, neither push posts a notification, yet the Interaction Call message is still
        // kept in INTERACTION_CALL_DATA.
        preferences.putBoolean("IsLoggedIn", false);
        push("type", "Communication", "message", "PTM on Friday");
        push("type", "Interaction Call", "message", "Call at 5", "name", "Asha");
        assertEquals(0, notifications.size());
        assertTrue(preferences.getString("INTERACTION_CALL_DATA").contains("Call at 5"));
    }

    private static String row(ListView list, int position) {
        // Rows are compared as the adapter items' toString, so the expected strings below follow
        // that format.
        return list.getAdapter().getItem(position).toString();
    }

    private String status(int meeting) {
        return rule.server.data.getAsJsonObject("visitors").getAsJsonArray("meetings").get(meeting).getAsJsonObject().get("statusid").getAsString();
    }

    @Test
    public void aVisitorIsGreetedAndAcceptOrRejectIsRecordedWithTheServer() throws Exception {
        // The visitor arrives as a JSON string in the data extra. An empty visitor_image still
        // yields a notification.
        push("type", "Visitor Meeting", "data", "{\"visitor_name\": \"Sunil Mehta\", \"id\": \"41\", \"visitor_image\": \"\", \"org\": \"Mehta Traders\"}");
        // Visitor pushes use id 122 instead of 1, with ACCEPT as the first action and REJECT as
        // the second.
        Notification notification = notifications.getNotification(122);
        assertEquals("Hello Sunil Mehta", text(notification));
        assertEquals("ACCEPT", notification.actions[0].title.toString());
        assertEquals("REJECT", notification.actions[1].title.toString());

        // The visitor screen opens at once, in a task of its own, and on a tap of the notification.
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The start comes from the service, not from an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        VisitorMeetingActivity visitor = Robolectric.buildActivity(VisitorMeetingActivity.class, opened).setup().get();
        assertEquals("Sunil Mehta", ((TextView) visitor.findViewById(R.id.tv_visitorName)).getText().toString());
        assertEquals("Mehta Traders", ((TextView) visitor.findViewById(R.id.tv_visitorOrg)).getText().toString());
        // Reject on the screen itself forwards STATUS 3 and finishes the visitor screen.
        visitor.findViewById(R.id.btn_reject).performClick();
        Intent fromScreen = shadowOf(visitor).getNextStartedActivity();
        assertEquals("3", fromScreen.getStringExtra("STATUS"));
        assertTrue(visitor.isFinishing());
        assertEquals(VisitorMeetingActivity.class.getName(), tap(notification.contentIntent).getComponent().getClassName());

        // The REJECT button skips the visitor screen and opens MeetingRemarkActivity with the same
        // STATUS 3.
        Intent reject = tap(notification.actions[1].actionIntent);
        assertEquals(MeetingRemarkActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("3", reject.getStringExtra("STATUS"));
        MeetingRemarkActivity remarks = Robolectric.buildActivity(MeetingRemarkActivity.class, reject).setup().get();
        ListView list = remarks.findViewById(R.id.listView);
        // The remarks list loads from the database after the request, so the test waits for both
        // seed meetings. Reading the rows before that would see an empty adapter.
        database.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Sunil Mehta (Admission enquiry), 10:15\nRejected", row(list, 0));
        assertEquals("Priya Kapoor (Book supply), 09:40\nAccepted: Samples left at the office", row(list, 1));
        // After the reject, the server's first meeting holds statusid 3 and notification 122 has
        // been cancelled.
        assertEquals("3", status(0));
        assertNull(notifications.getNotification(122));

        // The ACCEPT intent taken from the same notification still fires after the cancel and
        // sends STATUS 2.
        Intent accept = tap(notification.actions[0].actionIntent);
        assertEquals("2", accept.getStringExtra("STATUS"));
        remarks = Robolectric.buildActivity(MeetingRemarkActivity.class, accept).setup().get();
        ListView again = remarks.findViewById(R.id.listView);
        // Waiting for the row to end with Accepted, not just for two rows, avoids reading the list
        // while it still holds the earlier Rejected state.
        database.await(() -> again.getAdapter().getCount() == 2 && row(again, 0).endsWith("Accepted"));
        assertEquals("2", status(0));
        // The third seed meeting keeps statusid 1, so the update reaches only the visitor's
        // meeting.
        assertEquals("1", status(2));
    }

    @Test
    public void aNewTokenIsStored() {
        // The token-refresh action makes the service store the current token, which must be the
        // same value FirebaseInstanceId returns.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
        assertNotNull(preferences.getString("FirebaseToken"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getString("FirebaseToken"));
    }
}
