/*
 * Binds the admin leave screen's list, department spinner and no-data text to the activity, and
 * makes a tap on the logo call the activity's hitUrl.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class TeacherLeaveAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLeaveAdminActivity target;

  private View compLogoView;

  @UiThread
  public TeacherLeaveAdminActivity_ViewBinding(TeacherLeaveAdminActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.sp_department = Utils.findRequiredViewAsType(source, R.id.sp_department, "field 'sp_department'", Spinner.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    // A required lookup: if the logo view is absent, binding fails with a message naming the
    // method.
    view = Utils.findRequiredView(source, R.id.comp_logo, "method 'hitUrl'");
    // The logo view is also kept in a field of the binding.
    compLogoView = view;
    // This listener type ignores rapid repeat taps, so a quick double tap opens the site once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.hitUrl();
      }
    });
  }
}
