/*
 * Robolectric tests of the scheduled receivers. setAlarms must schedule both AlarmReceiver and
 * MyScheduledReceiver. The birthday receiver posts a notification that opens DobAlertActivity,
 * whose MediaPlayer plays, and the player must be released when the screen is left. For the
 * library reminder, remind saves books, waits until the library query sees them, then runs
 * AlarmReceiver and waits for its single notification. The database is closed after each test so
 * the next one starts without the earlier books.
 */
package com.belbevo.hpsc.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.tables.Library;
import com.belbevo.hpsc.notifications.DobAlertActivity;
import com.belbevo.hpsc.notifications.MyScheduledReceiver;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    /** The next test opens a database of its own. */
    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void setAlarmsSchedulesTheLibraryReminderAndTheBirthdayGreeting() {
        // The DOB is stored in dd/MM/yyyy form before setAlarms runs, so a birthday is on hand
        // when the alarms are scheduled.
        PreferenceService.getInstance().putString("DOB", "14/03/2014");
        AppUtil.setAlarms(app);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Only the receivers' class names are compared, as a set, so the order of the alarms is
        // not checked and a second alarm for the same receiver would still pass.
        HashSet<String> receivers = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms)
            receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(AlarmReceiver.class.getName(), MyScheduledReceiver.class.getName())), receivers);
    }

    @Test
    public void theBirthdayNotificationOpensTheGreeting() throws Exception {
        PreferenceService.getInstance().putString("Name", "Asha Rao");
        // An empty intent is enough: the receiver posts the greeting under id 1 with the Name
        // stored above.
        new MyScheduledReceiver().onReceive(app, new Intent());
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Happy Birthday", shadowOf(notification).getContentTitle());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DobAlertActivity.class.getName(), open.getComponent().getClassName());

        // Robolectric's MediaPlayer fails on a data source it has no media info for. A provider
        // that answers every source with an empty MediaInfo lets the greeting's player start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DobAlertActivity greeting = Robolectric.buildActivity(DobAlertActivity.class, open).setup().get();
        assertEquals("Asha Rao", ((TextView) greeting.findViewById(R.id.userName)).getText().toString());
        // birthdayPlayer is private, so it is read by reflection to check that it is playing once
        // the activity is set up.
        java.lang.reflect.Field player = DobAlertActivity.class.getDeclaredField("birthdayPlayer");
        player.setAccessible(true);
        assertTrue(((android.media.MediaPlayer) player.get(greeting)).isPlaying());
        greeting.findViewById(R.id.exit).performClick();
        assertTrue(greeting.isFinishing());
    }

    @Test
    public void backFromTheGreetingReleasesItsPlayer() {
        new MyScheduledReceiver().onReceive(app, new Intent());
        Intent open = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ActivityController<DobAlertActivity> greeting = Robolectric.buildActivity(DobAlertActivity.class, open).setup();
        // The player is captured before leaving the screen. After back and the rest of the
        // lifecycle, its shadow must be in END, the state after release.
        MediaPlayer player = ReflectionHelpers.getField(greeting.get(), "birthdayPlayer");
        greeting.get().onBackPressed();
        greeting.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /**
     * A null returndate marks a book as not yet returned.
     */
    private static Library.LibraryData book(String name, String due, String returned) {
        Library.LibraryData book = new Library.LibraryData();
        book.bookname = name;
        book.duedate = due;
        book.returndate = returned;
        return book;
    }

    @Test
    public void theLibraryReminderNamesTheBooksDueTomorrowAndOverdue() throws Exception {
        Date today = new Date();
        // The dates are derived from today, so the test holds on any day. The first is one day
        // ahead and counts as due; the second is three days back and counts as overdue.
        String tomorrow = AppUtil.formatDate(AppUtil.addDays(today, 1), "dd/MM/yyyy");
        String past = AppUtil.formatDate(AppUtil.addDays(today, -3), "dd/MM/yyyy");
        // Fables is overdue but has a return date, so only Atlas is named. The title and text are
        // joined with ": " by remind.
        assertEquals("Book due: Atlas book is due on " + tomorrow + ". Please return the book on time to avoid penalties. Please ignore if you have already returned the book.",
                remind(book("Atlas", tomorrow, null), book("Fables", past, "01/01/2025")));
        // With a past due date and no return date, Poems gives the overdue title and text.
        assertTrue(remind(book("Poems", past, null)).startsWith("Book overdue: Poems book is overdue."));
    }

    /** The one notification a reminder run posts for these books. */
    private String remind(Library.LibraryData... books) throws Exception {
        // Clearing earlier notifications lets the size check below count only this run's reminder.
        notifications.cancelAll();
        DatabaseOperations.saveList(new ArrayList<>(Arrays.asList(books)), "DELETE_ALL");
        int[] rows = new int[1];
        // The reminder reads the database, so the test polls the library query until it returns as
        // many rows as were saved. Without this wait the receiver could read an empty table.
        ServerRule.await(() -> {
            DatabaseOperations.queryAsync(list -> rows[0] = list.size(), R.string.getLibraryData, "");
            return rows[0] == books.length;
        });
        new AlarmReceiver().onReceive(app, new Intent());
        // The receiver's work finishes later, so the test waits for exactly one notification
        // before reading it.
        ServerRule.await(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        return shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText();
    }
}
