/*
 * Replaces the spinner's own popup with an AlertDialog built on each tap from the names and a
 * parallel checked array. Ticks are written straight into that array, and report turns the ticked
 * positions into id-name pairs, in names order. The shown text lives in a one-entry adapter that
 * only setSelection changes, so the caller updates it after a report.
 */
package com.belbevo.hpsc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.belbevo.hpsc.domains.StudentDataResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner whose tap opens a dialog to tick several entries (or one, when multi-select is off).
 * The entries picked go to the listener as StudentData(id, name); the spinner shows the label
 * setSelection gives it.
 */
public class MultiSelectionSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {
    public interface OnMultipleItemsSelectedListener {
        void onItemsSelected(List<?> items, String type);
    }

    private final ArrayAdapter<String> label;
    /**
     * Empty until setItems, so a report before then gives an empty list; ids stays null, which
     * keeps performClick from opening anything.
     */
    private String[] names = new String[0];
    private String[] ids;
    private boolean[] checked = new boolean[0];
    private boolean selectable;
    private boolean singleChoice;
    private OnMultipleItemsSelectedListener listener;
    private String type;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(label);
    }

    /**
     * The entries and their ids; an unselectable spinner only shows its first entry.
     */
    public void setItems(String[] names, String[] ids, boolean selectable, String tag) {
        this.names = names;
        this.ids = ids;
        this.selectable = selectable;
        // Each new set of items starts with nothing ticked. ids must be at least as long as names,
        // since report reads both at the same position. An empty names array throws at the next
        // line.
        checked = new boolean[names.length];
        LogUtils.debug(tag, names.length + " entries");
        setSelection(Arrays.asList(names[0]));
    }

    /** Shows the names, joined, as the spinner's text. */
    public void setSelection(List<String> names) {
        label.clear();
        // The adapter holds only this one joined entry; ["A", "B"] shows as "A, B".
        label.add(TextUtils.join(", ", names));
    }

    public void setListener(OnMultipleItemsSelectedListener listener, boolean singleChoice, String type) {
        this.listener = listener;
        this.singleChoice = singleChoice;
        this.type = type;
    }

    public void setMultiSelectEnabled(boolean enabled) {
        singleChoice = !enabled;
    }

    @Override
    public boolean performClick() {
        // Returning true without calling super claims the tap and keeps the spinner's own popup
        // closed.
        if (!selectable || ids == null)
            return true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (singleChoice) {
            // -1 means no row starts selected; a pick clears every other tick, closes the dialog
            // and reports at once.
            builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Arrays.fill(checked, false);
                    checked[which] = true;
                    dialog.dismiss();
                    report();
                }
            });
        } else {
            // The checked array seeds the ticks and onClick updates it as they change, so ticks
            // made before backing out without OK stay and show on the next open.
            builder.setMultiChoiceItems(names, checked, this)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            report();
                        }
                    });
        }
        builder.show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }

    private void report() {
        List<StudentDataResponse.StudentData> picked = new ArrayList<>();
        for (int i = 0; i < names.length; i++)
            if (checked[i])
                picked.add(new StudentDataResponse.StudentData(ids[i], names[i]));
        if (listener != null)
            listener.onItemsSelected(picked, type);
    }
}
