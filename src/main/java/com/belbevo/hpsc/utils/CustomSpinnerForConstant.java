/*
 * The base adapter inflates and recycles the rows, and each row's text is then replaced with the
 * bean's name, for both the closed spinner and its drop-down.
 */
package com.belbevo.hpsc.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.hpsc.domains.ConstantSpinnerBean;

import java.util.ArrayList;

/**
 * A spinner of id/name beans: each row shows the bean's name, getItem gives the bean. The row
 * layout's root is a TextView.
 */
public class CustomSpinnerForConstant extends ArrayAdapter<ConstantSpinnerBean> {
    public CustomSpinnerForConstant(Context context, Resources resources, int layout, ArrayList<ConstantSpinnerBean> items) {
        super(context, layout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the layout's root to be a TextView, or it throws ClassCastException; the
        // base has already set the text from toString, and the next line overwrites it.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
