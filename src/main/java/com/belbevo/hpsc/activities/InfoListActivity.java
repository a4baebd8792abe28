/*
 * Drives the list screens. onCreate sets the title from the screen extra, wires the RecyclerView,
 * reads the optional DATA student and then calls the subclass's load. Subclasses start a server
 * call with fetch and a Reply, whose onBody usually hands the records to store. store either shows
 * the records at once or saves them and later re-queries the local database, which answers through
 * onListLoaded. onListLoaded asks addRows for each record's rows and switches between the list and
 * the no-data view.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.InfoRowAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the plain list screens (homework, news, library, transport, vehicle tracking, results,
 * visitors): one list of rows, "no data" when there are none. They show the logged-in student's
 * records, or, with TYPE "ADMIN_STUDENT_DETAILS", those of the student in DATA.
 */
public abstract class InfoListActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /** The student an admin views; null for the logged-in user's own records. */
    protected AdminStudentDetailsData student;
    /**
     * One adapter serves the screen's whole life; every load replaces its rows.
     */
    private final InfoRowAdapter adapter = new InfoRowAdapter();
    private RecyclerView recyclerView;
    private View tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        ButterKnife.bind(this);
        setupToolbar();
        String title = getIntent().getStringExtra(getString(R.string.screen));
        if (!TextUtils.isEmpty(title))
            setTitle(title);
        recyclerView = findViewById(R.id.recyclerView);
        tvNoData = findViewById(R.id.tv_noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Read before load so that studentParams and store already know whether another student is
        // shown.
        student = getIntent().getParcelableExtra("DATA");
        // Called last so the views and the adapter exist when records come back.
        load();
    }

    /** Fetches the screen's records. */
    protected abstract void load();

    /** The rows one record (from the server or the local database) shows as. */
    protected abstract void addRows(Object record, List<InfoRowAdapter.Row> rows);

    @Override
    public void onListLoaded(List<?> records) {
        List<InfoRowAdapter.Row> rows = new ArrayList<>();
        // A null list, as from a failed or empty reply, yields no rows and therefore the no-data
        // view.
        if (records != null)
            for (Object record : records)
                addRows(record, rows);
        adapter.setRows(rows);
        tvNoData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The student asked for: DATA's profile id (or student id), else the logged-in one's. */
    protected Map<String, Object> studentParams() {
        Map<String, Object> params = new HashMap<>();
        // With no DATA student, the stored int is sent. A DATA student with a profile id sends
        // that id rather than its student id, and only one of the two keys is ever put in the map.
        if (student == null)
            params.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
        else if (student.getStudentProfileId() != null)
            params.put("studentprofileid", student.getStudentProfileId());
        else
            params.put("studentid", student.getStudentId());
        return params;
    }

    /**
     * The user's own records are saved and shown from the query (queryId with tag) once stored;
     * another student's, and an empty list, are shown as they came.
     */
    protected void store(List<?> records, Runnable save, final int queryId, final String tag) {
        // Another student's records are never saved, so the local tables hold only the user's own.
        // A null or empty list skips the save and goes straight to the no-data view.
        if (records == null || records.isEmpty() || student != null) {
            onListLoaded(records);
            return;
        }
        save.run();
        // The save runs on another thread; the rows are read back once it has had time to end.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // queryId and tag select the saved rows; the answer arrives in onListLoaded.
                DatabaseOperations.queryAsync(InfoListActivity.this, queryId, tag);
            }
        }, 300);
    }

    protected <T> void fetch(Call<T> call, Reply<T> reply) {
        // The dialog is shown before enqueueing, and Reply.onResponse hides it.
        showProgressDialog(this);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the Reply
        // callbacks on the main thread.
        call.enqueue(reply);
    }

    /** A server call's reply: its body to onBody; none, or a failure, shows "no data". */
    protected abstract class Reply<T> implements Callback<T> {
        abstract void onBody(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            hideProgressDialog();
            // A missing body, as from a non-2xx response, counts as no data instead of reaching
            // onBody, so onBody always gets a non-null body.
            if (response.body() == null)
                onListLoaded(null);
            else
                onBody(response.body());
        }

        @Override
        public void onFailure(Call<T> call, Throwable throwable) {
            handleApiFailure(throwable, InfoListActivity.this);
            showMessage(getString(R.string.an_error_occurred));
            // After the error message, the list is cleared to the no-data view.
            onListLoaded(null);
        }
    }
}
