/*
 * Binds the tab strip and the swipeable page container of the teacher attendance screen to the
 * activity's fields.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class TeacherAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherAttendanceActivity target;

  @UiThread
  public TeacherAttendanceActivity_ViewBinding(TeacherAttendanceActivity target, View source) {
    // The parent binding's constructor runs first, before this one assigns the two subclass fields
    // on the same target.
    super(target, source);

    this.target = target;

    // A view missing from the layout raises an exception whose message names the field, so an
    // absent id fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }
}
