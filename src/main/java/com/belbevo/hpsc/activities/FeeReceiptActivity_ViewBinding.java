/*
 * Binds FeeReceiptActivity's recycler view, swipe-to-refresh layout and no-data label to the views
 * in source by id, after the base class binds its own fields. A missing view, or one of another
 * type, fails the lookup with the field name in the message.
 */
package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class FeeReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeeReceiptActivity target;

    @UiThread
    public FeeReceiptActivity_ViewBinding(FeeReceiptActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    }
}
