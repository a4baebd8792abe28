package com.belbevo.hpsc.fragments;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the app's fragments: shows a message over the hosting screen.
 */
public class BaseFragment extends Fragment {
    public void showMessage(String message) {
        if (getActivity() != null)
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
