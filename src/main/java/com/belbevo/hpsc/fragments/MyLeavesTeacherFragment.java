/*
 * Lists the signed-in employee's leaves in a RecyclerView and offers the apply button. loadLeaves
 * asks the server through leavesCall, tags and saves the rows under tag, then reads them back
 * through queryAsync, so the list shows what was stored; on failure it shows the stored rows
 * alone. onListLoaded refills the leaves list that the adapter also holds, and a tap sends the
 * tapped entry as JSON to the details screen. Subclasses change tag, leavesCall and
 * setupApplyButton.
 */
package com.belbevo.hpsc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.ApplyLeaveTeacherActivity;
import com.belbevo.hpsc.activities.AttenderActivity;
import com.belbevo.hpsc.activities.TeacherLeaveDetails;
import com.belbevo.hpsc.adapters.TeacherStudentLeavesAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.LeaveType;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The teacher's own leaves, with the button to the apply form. The leaves are fetched, cached
 * under the list's tag and shown from the cache (the cache alone when the server cannot be
 * reached); a tap opens the details. The team and student lists are this list with another tag
 * and server call.
 */
public class MyLeavesTeacherFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    /**
     * The same value tags the saved rows and keys the later query, so the two must match.
     */
    protected String tag = "TEACHER_LEAVE";
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned.
     */
    private final ArrayList<Leaves.LeavesData> leaves = new ArrayList<>();
    private TeacherStudentLeavesAdapter adapter;
    private TextView tv_noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaves, container, false);
        tv_noData = view.findViewById(R.id.tv_noData);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new TeacherStudentLeavesAdapter(getActivity(), leaves);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TeacherLeaveDetails.class);
                // position indexes leaves directly, which matches the adapter because both share
                // the list.
                intent.putExtra("employee_leaves", new Gson().toJson(leaves.get(position)));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        setupApplyButton(view.findViewById(R.id.btn_applyLeave));
        loadLeaves();
        return view;
    }

    /** The apply form, and the leave types it and the details read from the database. */
    protected void setupApplyButton(View button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ApplyLeaveTeacherActivity.class));
            }
        });
        // Leave types are fetched each time the view is built; a failure is ignored, leaving
        // whatever the database already holds.
        LeavesService.getService().getLeaveTypes().enqueue(new Callback<List<LeaveType>>() {
            @Override
            public void onResponse(Call<List<LeaveType>> call, Response<List<LeaveType>> response) {
                DatabaseOperations.saveList(response.body(), "DELETE_ALL");
            }

            @Override
            public void onFailure(Call<List<LeaveType>> call, Throwable throwable) {
            }
        });
    }

    protected Call<Leaves> leavesCall(String employeeId) {
        return LeavesService.getService().getTeacherLeaves(employeeId);
    }

    private void loadLeaves() {
        // The employee id is stored as an int in preferences and sent in its string form.
        leavesCall(String.valueOf(PreferenceService.getInstance().getInt("EmployeeId"))).enqueue(new Callback<Leaves>() {
            @Override
            public void onResponse(Call<Leaves> call, Response<Leaves> response) {
                // A missing or empty reply shows the no-data text and leaves the cache untouched.
                if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                    onListLoaded(null);
                    return;
                }
                // Rows are marked with tag before the save so that the query below, keyed by the
                // same tag, finds them.
                DatabaseOperations.saveList(DatabaseOperations.applyTag(response.body().getData(), tag), tag);
                // As DownloadsActivity does: the query runs a little after the save.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.queryAsync(MyLeavesTeacherFragment.this, R.string.getLeaves, tag);
                    }
                }, 300);
            }

            @Override
            public void onFailure(Call<Leaves> call, Throwable throwable) {
                showMessage(getString(R.string.an_error_occurred));
                // On failure the list falls back to whatever the database holds under tag.
                DatabaseOperations.queryAsync(MyLeavesTeacherFragment.this, R.string.getLeaves, tag);
            }
        });
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Cleared first so that a null list gives the empty state rather than keeping old rows.
        leaves.clear();
        if (list != null)
            leaves.addAll((List<Leaves.LeavesData>) list);
        adapter.notifyDataSetChanged();
        tv_noData.setVisibility(leaves.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
