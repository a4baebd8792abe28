/*
 * Binds SplashActivity's splash image and progress bar by id after the base binding. Either view
 * being missing or of another type makes the required lookup throw.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }
}
