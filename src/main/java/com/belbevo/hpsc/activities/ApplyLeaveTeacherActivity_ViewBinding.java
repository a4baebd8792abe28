/*
 * Binds ApplyLeaveTeacherActivity's fields to the views found by id in the source view, and wires
 * click listeners to its handlers. The date texts call selectFromDate and selectToDate, the
 * attachment label and image call attachFileText and attachFile, and the apply button calls
 * applyLeave. Each clickable view is also kept in a field. findRequiredView fails with the quoted
 * description when a layout lacks an id, so the layout must provide every one of them.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class ApplyLeaveTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers are wired; the listeners call into it.
   */
  private ApplyLeaveTeacherActivity target;

  /**
   * Clickable views are kept so their listeners stay reachable from this binding after the
   * constructor returns.
   */
  private View dateFromValueView;

  private View dateToValueView;

  private View attachTextView;

  private View attachImageView;

  private View applyLeaveButton;

  @UiThread
  public ApplyLeaveTeacherActivity_ViewBinding(final ApplyLeaveTeacherActivity target, View source) {
    // The base binding runs first and binds the views BaseActivity itself needs.
    super(target, source);

    this.target = target;

    View view;
    target.tv_dateFromTxt = Utils.findRequiredViewAsType(source, R.id.tv_dateFromTxt, "field 'tv_dateFromTxt'", TextView.class);
    // This view is looked up once and used twice, cast into the activity field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_dateFromValue, "field 'tv_dateFromValue' and method 'selectFromDate'");
    target.tv_dateFromValue = Utils.castView(view, R.id.tv_dateFromValue, "field 'tv_dateFromValue'", TextView.class);
    dateFromValueView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap opens
    // one calendar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFromDate();
      }
    });
    target.tv_leaveForFrom = Utils.findRequiredViewAsType(source, R.id.tv_leaveForFrom, "field 'tv_leaveForFrom'", TextView.class);
    target.sp_leaveforFrom = Utils.findRequiredViewAsType(source, R.id.sp_leaveforFrom, "field 'sp_leaveforFrom'", Spinner.class);
    target.tv_dateToTxt = Utils.findRequiredViewAsType(source, R.id.tv_dateToTxt, "field 'tv_dateToTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dateToValue, "field 'tv_dateToValue' and method 'selectToDate'");
    target.tv_dateToValue = Utils.castView(view, R.id.tv_dateToValue, "field 'tv_dateToValue'", TextView.class);
    dateToValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectToDate();
      }
    });
    target.tv_leaveForTo = Utils.findRequiredViewAsType(source, R.id.tv_leaveForTo, "field 'tv_leaveForTo'", TextView.class);
    target.sp_leaveForTo = Utils.findRequiredViewAsType(source, R.id.sp_leaveForTo, "field 'sp_leaveForTo'", Spinner.class);
    target.tv_leaveType = Utils.findRequiredViewAsType(source, R.id.tv_leaveType, "field 'tv_leaveType'", TextView.class);
    target.sp_leaveType = Utils.findRequiredViewAsType(source, R.id.sp_leaveType, "field 'sp_leaveType'", Spinner.class);
    target.tv_reasonTxt = Utils.findRequiredViewAsType(source, R.id.tv_reasonTxt, "field 'tv_reasonTxt'", TextView.class);
    target.et_reasonValue = Utils.findRequiredViewAsType(source, R.id.et_reasonValue, "field 'et_reasonValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attachTeacher, "field 'tv_attachTeacher' and method 'attachFileText'");
    target.tv_attachTeacher = Utils.castView(view, R.id.tv_attachTeacher, "field 'tv_attachTeacher'", TextView.class);
    attachTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachFileText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_attachTeacher, "field 'iv_attachTeacher' and method 'attachFile'");
    target.iv_attachTeacher = Utils.castView(view, R.id.iv_attachTeacher, "field 'iv_attachTeacher'", ImageView.class);
    attachImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachFile();
      }
    });
    // The apply button has no field in the activity; it only gets a listener that starts
    // validation.
    view = Utils.findRequiredView(source, R.id.btn_applyTeacherLeave, "method 'applyLeave'");
    applyLeaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyLeave();
      }
    });
  }
}
