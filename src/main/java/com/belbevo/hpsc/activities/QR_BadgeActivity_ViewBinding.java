/*
 * Finds the list, no-data text, footer text and message views of the badge screen by id and
 * assigns them to the activity's fields after the base binding runs, without attaching any
 * listeners. Every lookup is required and type-checked, so a missing id or a view of the wrong
 * class fails during binding.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class QR_BadgeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QR_BadgeActivity target;

  @UiThread
  public QR_BadgeActivity_ViewBinding(QR_BadgeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }
}
