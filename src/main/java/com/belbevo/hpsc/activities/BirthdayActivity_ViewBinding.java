/*
 * The base binding runs first through super, binding the toolbar and drawer. The tab strip, two
 * text views and pager of BirthdayActivity are then bound from the same source view.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

/**
 * All four views are required.
 */
public class BirthdayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BirthdayActivity target;

  @UiThread
  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view is of
    // another type, so a layout change must keep these ids and view types.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
  }
}
