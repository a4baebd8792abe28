/*
 * Hosts two tabs, Attendance and Department Wise, each a fragment in a ViewPager linked to a
 * TabLayout. onCreate binds the views and sets up the toolbar. It then takes the action-bar title
 * from the screen extra, reads UserType from preferences and builds the pager.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.fragments.AttendanceDepartmentWiseFragment;
import com.belbevo.hpsc.fragments.AttendanceFragment;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ViewPagerAdapter;

public class AttendanceActivity extends BaseActivity {
    public final int requestCode = 123;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private String userType;

    /**
     * The title changes only when the intent carries a non-empty screen extra and an action bar
     * exists; otherwise the default title stays.
     */
    private void setScreenTitle() {
        String screenName = "";
        Intent intent = getIntent();
        if (intent.hasExtra(getString(R.string.screen)))
            screenName = intent.getStringExtra(getString(R.string.screen));

        if (getSupportActionBar() != null && screenName != null && !TextUtils.isEmpty(screenName)) {
            getSupportActionBar().setTitle(screenName);
        }

    }


    private void setupViewPager() {
        setupTabLayout();
        // Fragments are added in tab order, and the second argument becomes each tab's label.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Add two fragments here -> Attendance, Department Wise
        pagerAdapter.addFragment(AttendanceFragment.newInstance(), "Attendance");
        pagerAdapter.addFragment(AttendanceDepartmentWiseFragment.newInstance(), "Department Wise");

        // sets up page adapter
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        // indicator color and height scaled by screen density
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryBlur));
        // The indicator height is 7 dp turned into pixels, so a density of 2.0 gives 14 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        // Unselected tabs use light gray text and the selected tab uses white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray),getResources().getColor(R.color.white));
    }

    private void loadUserType() {
        userType = PreferenceService.getInstance().getString("UserType");
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        setScreenTitle();
        loadUserType();
        setupViewPager();
    }

}
