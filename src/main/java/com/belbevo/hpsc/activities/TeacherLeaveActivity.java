/*
 * Shows a two-tab leave screen: a "MY LEAVE" page and a "TEAM LEAVE" page share one pager, with
 * the tab strip labelled from the adapter's page titles. onCreate binds views, sets the toolbar
 * and an optional title from the launching intent, then builds the pager and tabs. A launch with
 * ACTION_TYPE "EmployeeLeave" opens on the team page. The toolbar home button closes the activity.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.fragments.MyLeavesTeacherFragment;
import com.belbevo.hpsc.fragments.TeamLeavesTeacherFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherLeaveActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Order of addFragment sets the tab index: 0 is "MY LEAVE", 1 is "TEAM LEAVE", which onCreate
     * relies on when it selects page 1.
     */
    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MyLeavesTeacherFragment(), "MY LEAVE");
        adapter.addFragment(new TeamLeavesTeacherFragment(), "TEAM LEAVE");
        viewPager.setAdapter(adapter);
    }

    /**
     * The extra's key is read from a string resource; a missing extra, a null value or an empty
     * string leaves the default title in place.
     */
    private void setScreenTitle() {
        String screenname = "";
        Intent intent = getIntent();
        if (intent.hasExtra(getString(R.string.screen))){
            screenname = intent.getStringExtra(getString(R.string.screen));
        }
        if (getSupportActionBar() != null && screenname != null && !TextUtils.isEmpty(screenname)) {
            getSupportActionBar().setTitle(screenname);
        }
    }

    private void setupTabs() {

        setupViewPager(viewPager);

        // Must follow setupViewPager, because the tabs are built from the adapter's page count and
        // titles.
        tabs.setupWithViewPager(viewPager);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryBlur));
        // The indicator height is 7 dp turned into pixels: at density 2.0 it is 14 px, and the
        // cast truncates fractions, so 1.5 gives 10 px.
        tabs.setSelectedTabIndicatorHeight((int)
                                               (7 * getResources().getDisplayMetrics().density));
        // The first colour is for unselected tabs, the second for the selected one.
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyleave);
        // Binding must come before any method below that touches tabs or viewPager.
        ButterKnife.bind(this);
        setupToolbar();
        setScreenTitle();
        setupTabs();

        // Runs after setupTabs so the adapter exists; the value is compared ignoring case.
        if(getIntent().hasExtra("ACTION_TYPE") && getIntent().getStringExtra("ACTION_TYPE").equalsIgnoreCase("EmployeeLeave")){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen; every other item goes to the base handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * a position indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
