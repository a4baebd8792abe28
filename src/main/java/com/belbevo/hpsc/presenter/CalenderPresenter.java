/*
 * Implements the common listener with empty callbacks, so any value delivered to it is dropped.
 */
package com.belbevo.hpsc.presenter;

import com.belbevo.hpsc.utils.Listeners;

public class CalenderPresenter implements Listeners.CommonListener {

    public CalenderPresenter() {
    }

    @Override
    public void onValue(Object value) {

    }

    @Override
    public void onValueWithKey(Object value, Object key) {

    }
}
