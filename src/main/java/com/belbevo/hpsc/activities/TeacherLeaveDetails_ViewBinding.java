/*
 * Looks up every view field of a TeacherLeaveDetails in the given source view and wires two click
 * handlers, after the base binding has done its part. Every lookup is required: a missing id or a
 * view of another type makes ButterKnife throw, and the quoted description names the field in that
 * error. Tapping the download text calls openUrl, and tapping the attachment image calls
 * setImageFullScreen.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

/**
 * Binds the fields of TeacherLeaveDetails to the views of the same ids; the download icon opens
 * the attachment's address and the attached image opens full screen.
 */
public class TeacherLeaveDetails_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public TeacherLeaveDetails_ViewBinding(final TeacherLeaveDetails target, View source) {
    // The base class binds the views BaseActivity declares before the leave fields below are
    // bound.
    super(target, source);

    // Holds the raw view for the two ids that get both a field and a click listener.
    View view;
    target.tv_appliedOnTxt = Utils.findRequiredViewAsType(source, R.id.tv_appliedOnTxt, "field 'tv_appliedOnTxt'", TextView.class);
    target.tv_fromDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacherTxt, "field 'tv_fromDateTeacherTxt'", TextView.class);
    target.tv_toDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacherTxt, "field 'tv_toDateTeacherTxt'", TextView.class);
    target.tv_statusTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacherTxt, "field 'tv_statusTeacherTxt'", TextView.class);
    target.tv_reasonTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacherTxt, "field 'tv_reasonTeacherTxt'", TextView.class);
    target.tv_remarkTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherTxt, "field 'tv_remarkTeacherTxt'", TextView.class);
    target.tv_approvedTxt = Utils.findRequiredViewAsType(source, R.id.tv_approvedTxt, "field 'tv_approvedTxt'", TextView.class);
    target.tv_leaveTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_leaveTypeTxt, "field 'tv_leaveTypeTxt'", TextView.class);
    target.tv_leaveType = Utils.findRequiredViewAsType(source, R.id.tv_leaveType, "field 'tv_leaveType'", TextView.class);
    target.tv_fromDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacher, "field 'tv_fromDateTeacher'", TextView.class);
    target.tv_toDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacher, "field 'tv_toDateTeacher'", TextView.class);
    target.tv_statusTeacher = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacher, "field 'tv_statusTeacher'", TextView.class);
    target.tv_approved = Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tv_approved'", TextView.class);
    target.tv_reasonTeacher = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacher, "field 'tv_reasonTeacher'", TextView.class);
    target.tv_remarkTeacherLeave = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherLeave, "field 'tv_remarkTeacherLeave'", TextView.class);
    target.tv_appliedOn = Utils.findRequiredViewAsType(source, R.id.tv_appliedOn, "field 'tv_appliedOn'", TextView.class);
    target.tv_viewAttachment = Utils.findRequiredViewAsType(source, R.id.tv_viewAttachment, "field 'tv_viewAttachment'", TextView.class);
    // A view that also backs a click method is first found untyped, then cast, so the listener
    // goes on the same view the field holds.
    view = Utils.findRequiredView(source, R.id.tv_downloadAttachment, "field 'tv_downloadAttachment' and method 'openUrl'");
    target.tv_downloadAttachment = Utils.castView(view, R.id.tv_downloadAttachment, "field 'tv_downloadAttachment'", TextView.class);
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not call openUrl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openUrl();
      }
    });
    target.rl_attachment = Utils.findRequiredViewAsType(source, R.id.rl_attachment, "field 'rl_attachment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_imgattach, "field 'iv_imgattach' and method 'setImageFullScreen'");
    target.iv_imgattach = Utils.castView(view, R.id.iv_imgattach, "field 'iv_imgattach'", ImageView.class);
    // The same debouncing applies here, so one tap opens the image full screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setImageFullScreen();
      }
    });
  }
}
