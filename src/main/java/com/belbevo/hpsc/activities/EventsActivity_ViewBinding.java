/*
 * Connects EventsActivity's annotated view fields to the views inside source by id, after the base
 * class binds its own fields. Each lookup names the field in its description, so a missing view or
 * one of the wrong type fails with that name in the message. The submit button also gets a click
 * listener that calls target.onSubmit.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class EventsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EventsActivity target;
    private View submitView;

    @UiThread
    public EventsActivity_ViewBinding(EventsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tvEvent, "field 'tvEvent'", TextView.class);
        target.tvSubEvent = Utils.findRequiredViewAsType(source, R.id.tvSubEvent, "field 'tvSubEvent'", TextView.class);
        target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", TextView.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.spnEvent = Utils.findRequiredViewAsType(source, R.id.spnEvent, "field 'spnEvent'", Spinner.class);
        target.spnSubEvent = Utils.findRequiredViewAsType(source, R.id.spnSubEvent, "field 'spnSubEvent'", Spinner.class);

        // The button is looked up once and then cast, so the same view instance fills btnSubmit
        // and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);

        // Keeps a reference to the view that carries the click listener.
        submitView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one it has handled, so
        // a double tap calls onSubmit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });

        target.slForm = Utils.findRequiredViewAsType(source, R.id.slForm, "field 'slForm'", ScrollView.class);
        target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    }
}
