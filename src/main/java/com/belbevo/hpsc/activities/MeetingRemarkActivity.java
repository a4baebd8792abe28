/*
 * Records the staff member's answer to one visitor meeting and then shows the meeting list from
 * the local database. With a network, answerMeeting sends the ID, the STATUS and the stored
 * EmployeeId. The returned list is saved and read back after a delay. A failure, or no network,
 * falls back to the rows already stored. onListLoaded formats each meeting into one line for a
 * plain ArrayAdapter and shows the no-data text when the list is empty.
 */
package com.belbevo.hpsc.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.MeetingRemark;
import com.belbevo.hpsc.services.VisitorService;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.List;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The staff member's visitor meetings with their status and remarks. Opened with a meeting's ID
 * and an answer's STATUS ("2" accept, "3" reject), it first records that answer with the server;
 * FROM names the sender, and from the visitor notification's buttons that notification goes.
 */
public class MeetingRemarkActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /**
     * Holds one formatted line per meeting; it is refilled on every local query.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_remark);
        ButterKnife.bind(this);
        setupToolbar();
        setTitle(R.string.meeting_remarks_title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        Intent intent = getIntent();
        // Only a launch from the push cancels notification id 122; other callers leave
        // notifications alone.
        if ("MyFirebaseMessagingService".equals(intent.getStringExtra("FROM")))
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(122);
        // Offline, no answer is sent at all; after the message, the stored list is shown.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.noInternet));
            DatabaseOperations.queryAsync(this, R.string.getMeetingRemark, "");
            return;
        }
        showProgressDialog(this);
        VisitorService.getService().answerMeeting(intent.getStringExtra("ID"), intent.getStringExtra("STATUS"),
                PreferenceService.getInstance().getInt("EmployeeId")).enqueue(new Callback<List<MeetingRemark.MeetingRemarkData>>() {
            @Override
            public void onResponse(@NonNull Call<List<MeetingRemark.MeetingRemarkData>> call, @NonNull Response<List<MeetingRemark.MeetingRemarkData>> response) {
                hideProgressDialog();
                // An empty reply saves nothing but still re-queries, so the previously stored list
                // shows.
                if (response.body() != null)
                    DatabaseOperations.saveList(response.body(), "DELETE_ALL");
                else
                    showMessage(getString(R.string.an_error_occurred));
                // The save runs on another thread; the stored rows are read back a moment later.
                new Handler().postDelayed(() -> DatabaseOperations.queryAsync(MeetingRemarkActivity.this, R.string.getMeetingRemark, ""), 300);
            }

            @Override
            public void onFailure(@NonNull Call<List<MeetingRemark.MeetingRemarkData>> call, @NonNull Throwable throwable) {
                handleApiFailure(throwable, MeetingRemarkActivity.this);
                // On failure the stored list is shown just as it is offline.
                DatabaseOperations.queryAsync(MeetingRemarkActivity.this, R.string.getMeetingRemark, "");
            }
        });
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Cleared first so that repeated queries do not append duplicate lines.
        adapter.clear();
        if (list != null)
            for (Object row : list) {
                MeetingRemark.MeetingRemarkData meeting = (MeetingRemark.MeetingRemarkData) row;
                // The format is name (purpose), in-time, then the status on a second line. ":
                // remarks" is added only when the remarks are non-empty, so a meeting without
                // remarks shows just its status.
                adapter.add(meeting.name + " (" + meeting.purpose + "), " + meeting.intime + "\n" + meeting.status_name
                        + (meeting.teacher_remarks == null || meeting.teacher_remarks.isEmpty() ? "" : ": " + meeting.teacher_remarks));
            }
        // Visibility follows the adapter, so a null or empty list shows the no-data text.
        findViewById(R.id.tv_noData).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
