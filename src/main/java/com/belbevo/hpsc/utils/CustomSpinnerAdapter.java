package com.belbevo.hpsc.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner's adapter over a list of names; the list is the caller's, so changing it and calling
 * notifyDataSetChanged shows the change.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    public CustomSpinnerAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_spinner_item, names);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
