/*
 * Feeds string rows, laid out with custom_spinner_row, to a spinner from either an array or a
 * list.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.belbevo.hpsc.R;

import java.util.Arrays;
import java.util.List;

/**
 * A spinner of texts in the app's row style. The list form keeps the caller's list, so a change
 * to it shows after notifyDataSetChanged.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    public CustomSpinnerAdapter(Context context, String[] items) {
        // Arrays.asList gives a fixed-size view of the array, so add or remove on this adapter
        // throws UnsupportedOperationException.
        this(context, Arrays.asList(items));
    }

    public CustomSpinnerAdapter(Context context, List<String> items) {
        super(context, R.layout.custom_spinner_row, items);
    }
}
