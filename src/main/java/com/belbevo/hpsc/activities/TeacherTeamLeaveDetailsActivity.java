/*
 * Reuses TeacherLeaveDetails to show a team member's leave that is known only by its id. After the
 * parent's onCreate, it fetches the team leaves of the employee stored as EmployeeId and looks for
 * the leave whose id equals the ID extra. It writes that leave into its own intent as
 * employee_leaves JSON, and only then calls loadData and populateViews.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The team member's leave that an "EmployeeLeave" push names by its ID: the team's leaves are
 * fetched, and the one with that id is shown as TeacherLeaveDetails shows a leave.
 */
public class TeacherTeamLeaveDetailsActivity extends TeacherLeaveDetails {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing ID never matches, because equals is called on the leave's id with this value.
        final String id = getIntent().getStringExtra("ID");
        showProgressDialog(this);
        LeavesService.getService().getTeamLeaves(String.valueOf(PreferenceService.getInstance().getInt("EmployeeId"))).enqueue(new Callback<Leaves>() {
            @Override
            public void onResponse(Call<Leaves> call, Response<Leaves> response) {
                hideProgressDialog();
                if (response.body() != null && response.body().getData() != null) {
                    for (Leaves.LeavesData leave : response.body().getData()) {
                        if (leave.id != null && leave.id.equals(id)) {
                            // The extra is set before loadData() and populateViews() run, so
                            // anything they read from the intent finds the matched leave.
                            getIntent().putExtra("employee_leaves", new Gson().toJson(leave));
                            loadData();
                            populateViews();
                            return;
                        }
                    }
                }
                // A missing body, missing data and no matching id all end with the no-data
                // message.
                showMessage(getString(R.string.no_data_available));
            }

            @Override
            public void onFailure(Call<Leaves> call, Throwable throwable) {
                handleApiFailure(throwable, TeacherTeamLeaveDetailsActivity.this);
            }
        });
    }
}
