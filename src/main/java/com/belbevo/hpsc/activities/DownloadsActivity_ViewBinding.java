/*
 * Binds the three required views that DownloadsActivity uses: the no-data text, the list and the
 * swipe-to-refresh container. If the layout lacks any of them, or holds a view of another type
 * under that id, binding throws an exception naming the field.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class DownloadsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadsActivity target;

  @UiThread
  public DownloadsActivity_ViewBinding(DownloadsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
  }
}
