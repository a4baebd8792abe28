package com.belbevo.hpsc.activities;

import android.view.View;

public class AttenderActivity extends BaseActivity {
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
