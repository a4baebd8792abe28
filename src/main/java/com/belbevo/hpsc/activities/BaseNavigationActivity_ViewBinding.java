/*
 * Binds the drawer's NavigationView into BaseNavigationActivity after the base binding runs. The
 * view is required, so a layout without R.id.navigationView fails when binding.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class BaseNavigationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseNavigationActivity target;

  @UiThread
  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
  }
}
