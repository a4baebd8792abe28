/*
 * Reuses the teacher's own-leaves screen for the team's leaves: the constructor sets a different
 * cache tag, the apply button is hidden, and leavesCall asks LeavesService for the team's leaves
 * of the given employee id.
 */
package com.belbevo.hpsc.fragments;

import android.view.View;

import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.services.LeavesService;

import retrofit2.Call;

/**
 * The leaves of the teacher's team, cached as "TEACHER_TEAM_LEAVE"; no apply button.
 */
public class TeamLeavesTeacherFragment extends MyLeavesTeacherFragment {
    public TeamLeavesTeacherFragment() {
        tag = "TEACHER_TEAM_LEAVE";
    }

    @Override
    protected void setupApplyButton(View button) {
        // GONE rather than INVISIBLE, so the hidden button also takes no layout space.
        button.setVisibility(View.GONE);
    }

    @Override
    protected Call<Leaves> leavesCall(String employeeId) {
        return LeavesService.getService().getTeamLeaves(employeeId);
    }
}
