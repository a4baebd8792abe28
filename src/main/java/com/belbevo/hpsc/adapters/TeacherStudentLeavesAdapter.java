/*
 * Binds leave records to item_leave rows showing who took the leave, the date range, the status
 * and the reason. The name shown depends on userType, which is set through setUserType. Until it
 * is set, userType is empty and the non-admin choice applies.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.tables.Leaves;

import java.util.ArrayList;

/**
 * Rows of leaves: whose leave (the student's, else the employee's; for an admin the employee's
 * name and code), the dates, the status and the reason.
 */
public class TeacherStudentLeavesAdapter extends RecyclerView.Adapter<TeacherStudentLeavesAdapter.LeaveHolder> {
    private final Context context;
    private final ArrayList<Leaves.LeavesData> leaves;
    /**
     * Starts as an empty string so the equalsIgnoreCase call in binding works before any
     * setUserType.
     */
    private String userType = "";

    public TeacherStudentLeavesAdapter(Context context, ArrayList<Leaves.LeavesData> leaves) {
        this.context = context;
        this.leaves = leaves;
    }

    /**
     * Does not notify the adapter, so call it before the rows are bound or redraw afterwards.
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public LeaveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaveHolder(LayoutInflater.from(context).inflate(R.layout.item_leave, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaveHolder holder, int position) {
        Leaves.LeavesData leave = leaves.get(position);
        // For "admin" in any letter case, the name is the employee's name followed by the code in
        // parentheses, such as "X (E12)". Otherwise it is the student's name if that is not empty,
        // else the employee's name.
        String name = userType.equalsIgnoreCase("admin") ? leave.employee_name + " (" + leave.employee_code + ")"
                : !TextUtils.isEmpty(leave.studentname) ? leave.studentname : leave.employee_name;
        holder.tv_leaveName.setText(name);
        // Only the non-admin choice can come out empty, because the admin text always contains the
        // parentheses.
        holder.tv_leaveName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        holder.tv_leaveDates.setText(leave.getFromDate() + " - " + leave.getToDate());
        holder.tv_leaveStatus.setText(leave.getStatus());
        holder.tv_leaveReason.setText(leave.getReason());
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    static class LeaveHolder extends RecyclerView.ViewHolder {
        final TextView tv_leaveName, tv_leaveDates, tv_leaveStatus, tv_leaveReason;

        LeaveHolder(View view) {
            super(view);
            tv_leaveName = view.findViewById(R.id.tv_leaveName);
            tv_leaveDates = view.findViewById(R.id.tv_leaveDates);
            tv_leaveStatus = view.findViewById(R.id.tv_leaveStatus);
            tv_leaveReason = view.findViewById(R.id.tv_leaveReason);
        }
    }
}
