/*
 * Shows one month of calendar rows at a time. A shared Calendar pinned to day 1 is the month on
 * screen, and its "yyyy-MM" tag keys the local query. A network fetch keeps only the server's rows
 * dated in that month, saves them under the tag and queries the database again. Every database
 * result comes back through onListLoaded, which drops lists tagged with a month no longer shown,
 * so quick paging does not mix months.
 */
package com.belbevo.hpsc.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.MyCalendar;
import com.belbevo.hpsc.services.CalendarService;
import com.belbevo.hpsc.utils.PreferenceService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's events and holidays of one month, for a teacher or a student (parent). The month's
 * stored rows (tagged "yyyy-MM") show first; the server's are then stored under the month and
 * read back. Previous and next move between months.
 */
public class CalendarActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Kept on day 1 so month steps never meet a shorter month. Starting from a 31st, adding a
     * month would clamp the day to that month's end, and later steps would stay on the clamped
     * day.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Tag of the month on screen. The delayed re-query and onListLoaded compare against it to
     * discard results for other months.
     */
    private String monthTag;
    private TextView tv_month;
    private TextView tv_noData;
    private LinearLayout ll_events;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        setupToolbar();
        String title = getIntent().getStringExtra(getString(R.string.screen));
        getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.event_calendar) : title);

        tv_month = findViewById(R.id.tv_month);
        tv_noData = findViewById(R.id.tv_noData);
        ll_events = findViewById(R.id.ll_events);
        findViewById(R.id.btn_previous).setOnClickListener(view -> moveMonth(-1));
        findViewById(R.id.btn_next).setOnClickListener(view -> moveMonth(1));
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    private void moveMonth(int months) {
        month.add(Calendar.MONTH, months);
        showMonth();
    }

    private void showMonth() {
        // Locale.ENGLISH fixes the digits whatever the device locale, so the tag matches the
        // stored rows and the server's event dates in the same way.
        monthTag = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(month.getTime());
        tv_month.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime()));
        // Stored rows show at once. The server answer, if any, arrives later and leads to a second
        // query.
        DatabaseOperations.queryAsync(this, R.string.getCalendarMonthWise, monthTag);
        if (isNetworkAvailable())
            fetchMonth(monthTag);
    }

    /**
     * A teacher gets the school's event calendar, a student or parent the student events of the
     * month; only the rows dated in the month are kept.
     */
    private void fetchMonth(final String tag) {
        CalendarService.CalendarApi api = CalendarService.getService();
        // The user type is matched ignoring case, and any type other than teacher takes the
        // student path.
        final boolean teacher = "teacher".equalsIgnoreCase(PreferenceService.getInstance().getString("UserType"));
        Call<MyCalendar> call;
        if (teacher) {
            call = api.getTeacherEvents();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
            // Calendar.MONTH counts from 0, so the +1 sends 1 for the first month through 12 for
            // the last.
            params.put("month", month.get(Calendar.MONTH) + 1);
            params.put("year", month.get(Calendar.YEAR));
            call = api.getStudentEvents(params);
        }
        call.enqueue(new Callback<MyCalendar>() {
            @Override
            public void onResponse(Call<MyCalendar> call, Response<MyCalendar> response) {
                if (response.body() == null)
                    return;
                List<MyCalendar.CalendarData> rows = teacher ? response.body().getEventCalendar() : response.body().getStudentEventCalendar();
                List<MyCalendar.CalendarData> ofMonth = new ArrayList<>();
                // A null list is treated as empty. Rows with no date, or with a date outside the
                // tagged month, are dropped, which also trims the teacher's full calendar to this
                // month.
                for (MyCalendar.CalendarData row : rows == null ? new ArrayList<MyCalendar.CalendarData>() : rows)
                    if (row.getEventDate() != null && row.getEventDate().startsWith(tag))
                        ofMonth.add(row);
                // Each row is tagged with the month before saving. onListLoaded later compares
                // getType() of the first row with monthTag.
                DatabaseOperations.saveList(DatabaseOperations.applyTag(ofMonth, tag), tag);
                // The re-query waits 300 ms and is skipped if the user has since moved to another
                // month. Nothing else here waits for saveList to finish.
                new Handler().postDelayed(() -> {
                    if (tag.equals(monthTag))
                        DatabaseOperations.queryAsync(CalendarActivity.this, R.string.getCalendarMonthWise, tag);
                }, 300);
            }

            @Override
            public void onFailure(Call<MyCalendar> call, Throwable throwable) {
                handleApiFailure(throwable, CalendarActivity.this);
            }
        });
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Rows of a month moved away from are not shown.
        if (!list.isEmpty() && !monthTag.equals(((MyCalendar.CalendarData) list.get(0)).getType()))
            return;
        // An empty list always passes the check above, so it clears the rows and shows the no-data
        // text, whichever month asked for it.
        ll_events.removeAllViews();
        for (Object item : list) {
            MyCalendar.CalendarData event = (MyCalendar.CalendarData) item;
            View row = LayoutInflater.from(this).inflate(R.layout.item_calendar_event, ll_events, false);
            ((TextView) row.findViewById(R.id.tv_date)).setText(event.getEventDate());
            // The holiday flag counts when it is "1" or "true" in any case. Any other value, null
            // included, gives a plain event.
            boolean holiday = "1".equals(event.getHolidayFlag()) || "true".equalsIgnoreCase(event.getHolidayFlag());
            ((TextView) row.findViewById(R.id.tv_event)).setText(holiday ? getString(R.string.holiday_named, event.getEventName()) : event.getEventName());
            // Rows with no colour code keep the layout's own background on v_color.
            if (!TextUtils.isEmpty(event.getColorCode()))
                row.findViewById(R.id.v_color).setBackgroundColor(Color.parseColor(event.getColorCode()));
            ll_events.addView(row);
        }
        tv_noData.setVisibility(ll_events.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
