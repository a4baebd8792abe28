/*
 * Binds AttendanceActivity's tab strip and pager after the superclass binds the shared views.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

/**
 * Binds the tab strip and pager of AttendanceActivity after the superclass binds its shared views.
 */
public class AttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AttendanceActivity target;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout lacks the view or it has
    // another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }
}
