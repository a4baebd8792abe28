/*
 * Looks up RemarkActivity's view pager, tabs and powered-by text in the source view and assigns
 * each to its field.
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
 * Binds the view pager, its tabs and the powered-by line of RemarkActivity.
 */
public class RemarkActivity_ViewBinding extends BaseActivity_ViewBinding {
  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
    // The parent constructor binds first, so its views are set before these.
    super(target, source);

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must hold all three.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
  }
}
