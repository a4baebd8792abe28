/*
 * The constructor builds and shows the dialog, and the object stays on as its listener, writing
 * the picked date into the text view.
 */
package com.belbevo.hpsc.utils.calender;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date picker on today and writes the chosen date into target as dd/MM/yyyy. With
 * pastOnly no later day can be chosen; otherwise at most yearsAhead years from today.
 */
public class MyCalendar implements DatePickerDialog.OnDateSetListener {
    private final TextView target;

    public MyCalendar(Activity activity, TextView target, boolean pastOnly, int yearsAhead) {
        this.target = target;
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The dialog already took its start date, so moving today forward here changes only the
        // upper limit; yearsAhead 1 allows up to the same day next year.
        if (!pastOnly)
            today.add(Calendar.YEAR, yearsAhead);
        dialog.getDatePicker().setMaxDate(today.getTimeInMillis());
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // month is zero-based, hence the +1; day and month are padded to two digits, the year to
        // four.
        target.setText(String.format(Locale.US, "%02d/%02d/%04d", dayOfMonth, month + 1, year));
    }
}
