/*
 * Shared helpers for the app's fragments: a short toast, skipped when the fragment has no
 * activity, and a network check passed through to AppUtil.
 */
package com.belbevo.hpsc.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.belbevo.hpsc.utils.AppUtil;

/**
 * Base of the app's fragments: shows a message over the hosting screen; the network check.
 */
public class BaseFragment extends Fragment {
    public void showMessage(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable(Context context) {
        return AppUtil.isNetworkAvailable(context);
    }
}
