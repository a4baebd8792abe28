/*
 * Binds the tab strip and page container of the leave screen to the activity's fields, failing
 * with an exception that names the field when either view is absent.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class TeacherLeaveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherLeaveActivity target;

  @UiThread
  public TeacherLeaveActivity_ViewBinding(TeacherLeaveActivity target, View source) {
    // The parent constructor runs before this class assigns the fields declared in the subclass.
    super(target, source);

    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }
}
