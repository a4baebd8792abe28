package com.belbevo.hpsc.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.belbevo.hpsc.R;

public class MainActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {

    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);
        this.target = target;
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    }
}
