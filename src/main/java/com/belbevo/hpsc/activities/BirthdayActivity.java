/*
 * Shows student or staff birthdays in tabs, one tab per date of birth. The type comes from the
 * "TYPE_OF_BIRTHDAY" extra. onCreate first builds the pager with an empty map shared by reference
 * with the adapter, then fetches the list from BirthdayService. The server list is saved locally
 * and read back through onListLoaded. That method groups the entries by date into the shared map
 * and adds sorted dates as tab titles, so getItem finds each group. An empty result shows the
 * no-data text instead.
 */
package com.belbevo.hpsc.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.Birthday;
import com.belbevo.hpsc.fragments.BirthdayDetailsFragment;
import com.belbevo.hpsc.services.BirthdayService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BirthdayActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    @BindView(R.id.tv_powered)
    TextView tv_powered;

    @BindView(R.id.vp_container)
    ViewPager vp_container;

    ViewPagerAdapter pagerAdapter;

    /**
     * The same map instance is given to the adapter in setupPager, so whatever groupBirthdays puts
     * here is what getItem reads.
     */
    private HashMap<String, ArrayList<Birthday>> birthdaysByDate;
    /**
     * Holds the date of birth of the most recent entry processed by groupBirthdays.
     */
    String currentDate = "";
    /**
     * Default "" takes the non-"BIRTHDAY" path: staff title and type "STAFF_BIRTHDAY".
     */
    private String birthdayType = "";

    private void setupPager(ViewPager viewPager) {
        birthdaysByDate = new HashMap<>();
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), birthdaysByDate);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Entries are bucketed by their exact dob string, and entries with a null dob are skipped.
     * Example: dobs "05 Mar", "05 Mar" and "12 Jan" give two keys. Sorting puts "12 Jan" before
     * "05 Mar", so the tabs read 12 Jan, then 05 Mar.
     */
    @TargetApi(24)
    private void groupBirthdays(ArrayList<Birthday> birthdays) {

        for (Birthday birthday : birthdays) {
            currentDate = birthday.getDob();
            if (currentDate != null) {

                ArrayList<Birthday> dateGroup;

                if (birthdaysByDate.containsKey(currentDate))
                    dateGroup = birthdaysByDate.get(currentDate);
                else
                    dateGroup = new ArrayList<>();

                dateGroup.add(birthday);

                birthdaysByDate.put(currentDate, dateGroup);
            }
        }

        // Birthdays present
        if (birthdaysByDate.size() > 0) {
            List<String> dates = new ArrayList<>(birthdaysByDate.keySet());

            // Sorting date in ascending order
            Collections.sort(dates, new Comparator<String>() {
                public int compare(String first, String second) {
                    // The "dd MMM" pattern has no year, so dates are ordered by month and day
                    // only.
                    Date firstDate = AppUtil.parseDateWithFormat(first, "dd MMM");
                    Date secondDate = AppUtil.parseDateWithFormat(second, "dd MMM");
                    return firstDate.compareTo(secondDate);
                }
            });

            for (int i = 0; i < dates.size(); i++) {
                pagerAdapter.addTitle(dates.get(i));
            }

            pagerAdapter.notifyDataSetChanged();
            AppUtil.setupTabs(this, tabs, pagerAdapter);
        }
    }

    /**
     * Shows the up arrow and sets the text of the toolbar's first child. "BIRTHDAY" (any case)
     * selects the student title, and any other value selects the staff title.
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);

        TextView title = null;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            assert toolbar != null;
            View firstChild = toolbar.getChildAt(0);
            if (firstChild instanceof TextView)
                title = (TextView) firstChild;
        }

        assert (title != null);
        title.setText(getString(birthdayType.equalsIgnoreCase("BIRTHDAY") ? R.string.app_name_birthday : R.string.app_name_staff_birthday));
    }

    /**
     * The key of the screen-name extra is itself read from a string resource. A non-empty screen
     * name replaces the action bar title.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE_OF_BIRTHDAY")) {
            birthdayType = intent.getStringExtra("TYPE_OF_BIRTHDAY");
        }

        String screenName = "";

        if (intent.hasExtra(getString(R.string.screen))) {
            screenName = intent.getStringExtra(getString(R.string.screen));
        }

        if (getSupportActionBar() != null && screenName != null && !TextUtils.isEmpty(screenName)) {
            getSupportActionBar().setTitle(screenName);
        }
    }

    /**
     * The indicator height is given as 6 dp and turned into pixels by the screen density. For
     * example, density 2.0 gives 12 px.
     */
    private void setupTabs() {
        setupPager(vp_container);
        tabs.setupWithViewPager(vp_container);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryBlur));

        float scale = getResources().getDisplayMetrics().density;
        tabs.setSelectedTabIndicatorHeight((int) (6 * scale));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    private void loadBirthdays() {
        Integer id;
        String type;

        // Both branches use the same query id. Only the type differs, and it is passed to both the
        // server request and the local query.
        if (birthdayType.equalsIgnoreCase("BIRTHDAY")) {
            id = R.string.getBirthDayData;
            type = "BIRTHDAY";
        } else {
            id = R.string.getBirthDayData;
            type = "STAFF_BIRTHDAY";
        }

        fetchBirthdays(id, type);

        AppUtil.applyRegularFont(tv_powered, this);
        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
    }

    /**
     * list must be non-null. Tabs are shown only when the list is non-empty and its first item is
     * exactly a Birthday. Any other list shows the no-data text and hides the pager and tabs.
     */
    @Override
    public void onListLoaded(List<?> list) {
        LogUtils.log(BirthdayActivity.class.getSimpleName(), "))))Birthday List: " + list.size());
        if (list.size() > 0 && list.get(0).getClass() == Birthday.class) {
            ArrayList<Birthday> birthdays = new ArrayList<>();
            birthdays.clear();
            birthdays.addAll((ArrayList) list);
            groupBirthdays(birthdays);

            tv_noData.setVisibility(View.GONE);
            vp_container.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            vp_container.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);

        setupToolbar();

        setupActionBar();

        // After setupActionBar, so a title from the "screen" extra replaces the type's title.
        readIntentExtras();

        setupTabs();

        loadBirthdays();
    }

    /**
     * The birthdays of the type from the server are stored under the type, then the stored ones
     * are read; when the server cannot be reached, the stored ones are read at once.
     */
    private void fetchBirthdays(final Integer id, final String type) {
        BirthdayService.getService().getBirthdays(type).enqueue(new Callback<List<Birthday>>() {
            @Override
            public void onResponse(Call<List<Birthday>> call, Response<List<Birthday>> response) {
                // A response with a null body skips the save, but the stored rows are still read.
                if (response.body() != null)
                    DatabaseOperations.saveList(DatabaseOperations.applyTag(response.body(), type), type);
                // The local read is posted 300 ms after the save is started, not run at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.queryAsync(BirthdayActivity.this, id, type);
                    }
                }, 300);
            }

            @Override
            public void onFailure(Call<List<Birthday>> call, Throwable throwable) {
                // After the failure is reported, whatever is already stored for the type is shown.
                handleApiFailure(throwable, BirthdayActivity.this);
                DatabaseOperations.queryAsync(BirthdayActivity.this, id, type);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The order of titles defines the pages. Each title is a date key into the shared map, and the
     * page count equals the number of titles.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles = new ArrayList<>();

        private HashMap<String, ArrayList<Birthday>> birthdaysByTitle = new HashMap<>();

        private ViewPagerAdapter(FragmentManager fragmentManager, HashMap<String, ArrayList<Birthday>> data) {
            super(fragmentManager);
            this.birthdaysByTitle = data;
        }

        private void addTitle(String title) {
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Looks up the date group for this position's title and passes it to
            // BirthdayDetailsFragment.newInstance.
            return BirthdayDetailsFragment.newInstance(birthdaysByTitle.get(titles.get(position)));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
