/*
 * Builds a fixed list of birthday rows from a parcelable list passed in the arguments. newInstance
 * stores the list under "BIRTHDAYS", and onCreateView reads it back and inflates one item layout
 * per entry into a LinearLayout, so all rows are created at once.
 */
package com.belbevo.hpsc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.Birthday;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * One date's birthdays: a row each with the photo, the name and the class and section.
 */
public class BirthdayDetailsFragment extends BaseFragment {

    public static Fragment newInstance(ArrayList<Birthday> birthdays) {
        Bundle arguments = new Bundle();
        // The list must come through newInstance; onCreateView reads the same key and expects the
        // arguments to be set.
        arguments.putParcelableArrayList("BIRTHDAYS", birthdays);
        BirthdayDetailsFragment fragment = new BirthdayDetailsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_birthday_details, container, false);
        LinearLayout rows = view.findViewById(R.id.ll_birthdays);
        ArrayList<Birthday> birthdays = getArguments().getParcelableArrayList("BIRTHDAYS");
        for (Birthday birthday : birthdays) {
            View row = inflater.inflate(R.layout.item_birthday, rows, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(birthday.getName());
            // A missing class becomes empty text and a missing section is skipped; trim removes
            // the leading space when only the section exists, so null and "B" give "B".
            String className = birthday.getClassName() == null ? "" : birthday.getClassName();
            if (birthday.getSectionName() != null)
                className += " " + birthday.getSectionName();
            ((TextView) row.findViewById(R.id.tv_class)).setText(className.trim());
            // Glide ties the load to this fragment's lifecycle, shows the blank user image while
            // loading and on error, and crops the photo to a circle.
            Glide.with(this).load(birthday.getStudentImage())
                    .apply(new RequestOptions().placeholder(R.drawable.blank_user).error(R.drawable.blank_user).circleCrop())
                    .into((ImageView) row.findViewById(R.id.iv_photo));
            rows.addView(row);
        }
        return view;
    }
}
