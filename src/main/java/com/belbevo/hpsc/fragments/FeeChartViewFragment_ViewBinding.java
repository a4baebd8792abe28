/*
 * Connects FeeChartViewFragment's view fields to the views under a root and makes a tap on
 * tv_noData call onRetry; unbind clears the fields and detaches that click listener.
 */
package com.belbevo.hpsc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.hpsc.R;
import com.github.mikephil.charting.charts.LineChart;

public class FeeChartViewFragment_ViewBinding implements Unbinder {
  private FeeChartViewFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's field is cleared.
   */
  private View noDataView;

  @UiThread
  public FeeChartViewFragment_ViewBinding(final FeeChartViewFragment target, View source) {
    this.target = target;

    View view;
    target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.llTable, "field 'llTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_noData, "field 'tv_noData' and method 'onRetry'");
    target.tv_noData = Utils.castView(view, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    noDataView = view;
    // The debouncing listener drops a tap that follows too closely on an earlier one, so a quick
    // double tap starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeChartViewFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChart = null;
    target.llTable = null;
    target.tv_noData = null;
    target.chart = null;

    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
