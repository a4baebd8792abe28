/*
 * Shows one attendance record passed in through the fragment arguments. newInstance serialises the
 * StudentAttendance to JSON under the key DATA. onCreateView parses it back, writes a one-line
 * summary of the status counts, and fills the list with one row per day.
 */
package com.belbevo.hpsc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.AttendanceAdapter;
import com.belbevo.hpsc.domains.AttendanceStatusCountBean;
import com.belbevo.hpsc.domains.StudentAttendance;
import com.google.gson.Gson;

/**
 * One person's attendance for a period: the count of each status, then the days. A student's
 * whole reply, or one month of a teacher's.
 */
public class AttendanceDaysFragment extends BaseFragment {

    public static AttendanceDaysFragment newInstance(StudentAttendance attendance) {
        AttendanceDaysFragment fragment = new AttendanceDaysFragment();
        Bundle arguments = new Bundle();
        // Stored as a JSON string so the arguments Bundle needs no Parcelable; onCreateView reads
        // the same key back.
        arguments.putString("DATA", new Gson().toJson(attendance));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_days, container, false);
        // Precondition: the fragment was built by newInstance, so the DATA argument is present.
        StudentAttendance attendance = new Gson().fromJson(getArguments().getString("DATA"), StudentAttendance.class);

        // Each status becomes "Name: count" followed by three spaces, and trim drops the trailing
        // ones. For example, counts of 20 and 2 give "Present: 20   Absent: 2".
        StringBuilder summary = new StringBuilder();
        for (AttendanceStatusCountBean count : attendance.getSummary())
            summary.append(count.getName()).append(": ").append(count.getCount()).append("   ");
        ((TextView) view.findViewById(R.id.tv_summary)).setText(summary.toString().trim());

        AttendanceAdapter adapter = new AttendanceAdapter(getContext());
        for (StudentAttendance.Day day : attendance.getDays())
            adapter.addRow(day.getDate(), day.getStatus(), day.getStatusColor(), day.getInTime(), day.getOutTime());
        ListView list = view.findViewById(R.id.lv_days);
        // With no days, the empty view is shown in place of the list.
        list.setEmptyView(view.findViewById(R.id.tv_noDays));
        list.setAdapter(adapter);
        return view;
    }
}
