/*
 * Checks the calendar screen's month view for a student and a teacher against the school server
 * stub. Before each test, three events dated in the current month are added to the stub's data,
 * one each for students, everyone and staff. Each user type should therefore see two of them:
 * students the student and all-audience events, teachers the all-audience and staff ones. A
 * teacher who moves to the next month finds none, then goes back and sees the two again.
 */
package com.belbevo.hpsc.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public DatabaseRule database = new DatabaseRule();

    /**
     * Taken from the device clock when the test object is built, so the added events fall in the
     * month the screen opens on.
     */
    private final String thisMonth = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(Calendar.getInstance().getTime());

    /** The seed's events are of past months: three of this month join them, one per audience. */
    @Before
    public void addEventsThisMonth() {
        JsonArray events = server.server.data.getAsJsonObject("calendar").getAsJsonArray("events");
        // The day is appended with its leading dash, so the date reads yyyy-MM-10.
        events.add(event("-10", "Science fair", "0", "students"));
        // The only holiday, marked by isholiday "1". It is shown with " (Holiday)" after its name.
        events.add(event("-15", "Founders' day", "1", "all"));
        events.add(event("-20", "Staff meeting", "0", "staff"));
    }

    private JsonObject event(String day, String name, String holiday, String audience) {
        JsonObject event = new JsonObject();
        event.addProperty("eventdate", thisMonth + day);
        event.addProperty("eventname", name);
        event.addProperty("isholiday", holiday);
        event.addProperty("color_code", "#2E7D32");
        event.addProperty("audience", audience);
        return event;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentSeesTheMonthsEventsAndHolidays() throws Exception {
        PreferenceService.getInstance().putString("UserType", "student");
        PreferenceService.getInstance().putInt("StudentProfileId", 9001);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        LinearLayout events = activity.findViewById(R.id.ll_events);
        // Two of the three events suit a student. The staff meeting is left out.
        database.await(() -> events.getChildCount() == 2);

        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()), ((TextView) activity.findViewById(R.id.tv_month)).getText().toString());
        // Rows come in date order, so the 10th comes before the 15th.
        assertEquals(thisMonth + "-10", text(events.getChildAt(0), R.id.tv_date));
        assertEquals("Science fair", text(events.getChildAt(0), R.id.tv_event));
        assertEquals("Founders' day (Holiday)", text(events.getChildAt(1), R.id.tv_event));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void aTeacherMovesToAMonthWithNoEventsAndBack() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        LinearLayout events = activity.findViewById(R.id.ll_events);
        database.await(() -> events.getChildCount() == 2);
        // The teacher sees the all-audience and staff events, the 15th before the 20th.
        assertEquals("Founders' day (Holiday)", text(events.getChildAt(0), R.id.tv_event));
        assertEquals("Staff meeting", text(events.getChildAt(1), R.id.tv_event));

        // The next month has no events: the seed's are in past months and the added ones are in
        // this month.
        activity.findViewById(R.id.btn_next).performClick();
        View noEvents = activity.findViewById(R.id.tv_noData);
        database.await(() -> noEvents.getVisibility() == View.VISIBLE);
        // The earlier rows are removed, not just covered by the message.
        assertEquals(0, events.getChildCount());

        activity.findViewById(R.id.btn_previous).performClick();
        database.await(() -> events.getChildCount() == 2);
        // Returning to this month hides the no-data message again.
        assertEquals(View.GONE, noEvents.getVisibility());
    }
}
