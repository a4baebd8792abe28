/*
 * Array adapter whose items are four-string rows built by addRow. getView inflates
 * item_attendance, or reuses the recycled view, and copies the title, the coloured status and the
 * time range into it.
 */
package com.belbevo.hpsc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.hpsc.R;

/**
 * Rows of attendance marks: a title (a date or a person), the status in its colour and the in and
 * out times where there are any. Each row is {title, status, colour, times}.
 */
public class AttendanceAdapter extends ArrayAdapter<String[]> {

    public AttendanceAdapter(Context context) {
        super(context, R.layout.item_attendance);
    }

    /**
     * The times cell is blank when inTime is null, and a missing outTime still leaves the dash: an
     * in time of "09:00" with no out time gives "09:00 - ".
     */
    public void addRow(String title, String status, String statusColor, String inTime, String outTime) {
        add(new String[]{title, status, statusColor, inTime == null ? "" : inTime + " - " + (outTime == null ? "" : outTime)});
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_attendance, parent, false);
        String[] row = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(row[0]);
        TextView status = view.findViewById(R.id.tv_status);
        status.setText(row[1]);
        // A null colour keeps the text colour the view already has. A non-null value must be one
        // Color.parseColor accepts, such as "#FF0000", or the call throws.
        if (row[2] != null)
            status.setTextColor(Color.parseColor(row[2]));
        ((TextView) view.findViewById(R.id.tv_times)).setText(row[3]);
        return view;
    }
}
