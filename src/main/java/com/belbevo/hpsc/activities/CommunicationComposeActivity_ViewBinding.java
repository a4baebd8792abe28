/*
 * Finds the spinners, input fields, labels and layout rows of CommunicationComposeActivity in a
 * source view and stores them in the activity's fields. The base class has already bound the
 * toolbar and drawer. Four views also get debounced click listeners that call back into the
 * activity. Every lookup is required, so the layout must contain each id with a matching view
 * type, or construction throws.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.MultiSelectionSpinner;

/**
 * Binds CommunicationComposeActivity's views and its four click methods: attachMediaFile
 * (tv_attach), onStudentClick (tvSpinnerStudentName), onTeacherNameClick (tvSpinnerTeacherName)
 * and sendMessage (btn_send).
 */
public class CommunicationComposeActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public CommunicationComposeActivity_ViewBinding(final CommunicationComposeActivity target, View source) {
    super(target, source);

    // Reused for each clickable view: found once as a plain View, cast for the field, then given
    // its listener.
    View view;
    target.sp_senderType = Utils.findRequiredViewAsType(source, R.id.sp_senderType, "field 'sp_senderType'", Spinner.class);
    target.sp_communicationType = Utils.findRequiredViewAsType(source, R.id.sp_communicationType, "field 'sp_communicationType'", Spinner.class);
    target.sp_class_with_section = Utils.findRequiredViewAsType(source, R.id.sp_classWithSection, "field 'sp_class_with_section'", MultiSelectionSpinner.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.tv_attach, "field 'tv_attach' and method 'attachMediaFile'");
    // castView checks that the found view is a TextView, and a mismatch throws with the field
    // name.
    target.tv_attach = Utils.castView(view, R.id.tv_attach, "field 'tv_attach'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachMediaFile();
      }
    });
    target.iv_attach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
    target.sp_group = Utils.findRequiredViewAsType(source, R.id.sp_group, "field 'sp_group'", MultiSelectionSpinner.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendMessage'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    // The same debouncing keeps a quick double tap from calling sendMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    // These row containers, and the label text views bound after them, get no listeners. Only the
    // four views found with findRequiredView get clicks.
    target.ll_student_name = Utils.findRequiredViewAsType(source, R.id.ll_student_name, "field 'll_student_name'", LinearLayout.class);
    target.ll_group = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'll_group'", LinearLayout.class);
    target.ll_teacher_name = Utils.findRequiredViewAsType(source, R.id.ll_teacher_name, "field 'll_teacher_name'", LinearLayout.class);
    target.ll_communication_type = Utils.findRequiredViewAsType(source, R.id.ll_communication_type, "field 'll_communication_type'", LinearLayout.class);
    target.ll_subject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'll_subject'", LinearLayout.class);
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
    // Bound as a TextView despite the spinner name, and a tap calls onStudentClick on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvSpinnerStudentName, "field 'tvSpinnerStudentName' and method 'onStudentClick'");
    target.tvSpinnerStudentName = Utils.castView(view, R.id.tvSpinnerStudentName, "field 'tvSpinnerStudentName'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStudentClick();
      }
    });
    // Also a TextView, and a tap calls onTeacherNameClick on the activity.
    view = Utils.findRequiredView(source, R.id.tvSpinnerTeacherName, "field 'tvSpinnerTeacherName' and method 'onTeacherNameClick'");
    target.tvSpinnerTeacherName = Utils.castView(view, R.id.tvSpinnerTeacherName, "field 'tvSpinnerTeacherName'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeacherNameClick();
      }
    });
    target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_class_with_section = Utils.findRequiredViewAsType(source, R.id.tv_class_with_section, "field 'tv_class_with_section'", TextView.class);
    target.tv_group = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tv_group'", TextView.class);
    target.tv_communicationType = Utils.findRequiredViewAsType(source, R.id.tv_communicationType, "field 'tv_communicationType'", TextView.class);
  }
}
