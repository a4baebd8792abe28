/*
 * Shows remarks in a tabbed pager: every user gets a view tab, and users who are not students or
 * parents and did not open the screen from admin student details also get a create tab. The
 * remarks come from one of three network calls, chosen by the TYPE extra and by the user type
 * saved in preferences. The admin student details flow fetches one student's remarks right away;
 * every other flow first reads the academic year from the local user table through onListLoaded.
 * All responses go through handleRemarkResponse, which saves the chosen list to the local database
 * under the REMARK tag and then reloads the view tab.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.Remark;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.fragments.RemarkCreateFragment;
import com.belbevo.hpsc.fragments.RemarkViewFragment;
import com.belbevo.hpsc.services.RemarkService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarkActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    /**
     * Set from the first local user row; stays null if no row has loaded.
     */
    public String academicYearId;
    /**
     * Holds the TYPE extra, or an empty string when the extra is absent.
     */
    private String type = "";
    private String userType;

    private ViewPagerAdapter viewPagerAdapter;
    private AdminStudentDetailsData studentDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
        // Read before setupTabs and loadRemarks, because both choose their behaviour by user type.
        userType = PreferenceService.getInstance().getString("UserType");

        setupToolbar();
        // Must run before setupTabs and loadRemarks, since both read type, and loadRemarks also
        // reads studentDetails.
        readIntentExtras();
        setupTabs();
        loadRemarks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Viewers get a single view tab, so the tab strip is hidden.
        if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent") || type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            tabs.setVisibility(View.GONE);
            viewPagerAdapter.addFragment(new RemarkViewFragment(), "VIEW");
        } else {
            viewPagerAdapter.addFragment(new RemarkViewFragment(), "VIEW");
            viewPagerAdapter.addFragment(new RemarkCreateFragment(), "CREATE");

        }

        // Both fragments are added before the adapter is attached, so the page count is already
        // fixed when the pager first reads it.
        viewPager.setAdapter(viewPagerAdapter);
    }

    private void fetchStudentRemarks(Map<String, Object> params) {
        // A progress dialog shows while the request runs, and both callbacks hide it before doing
        // anything else.
        showProgressDialog(RemarkActivity.this);
        RemarkService.getService().getStudentRemarks(params).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgressDialog();
                // Network or parsing failures are passed to the base class handler.
                handleApiFailure(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgressDialog();
                // Retrofit calls onResponse for any HTTP status; an error status gives a null
                // body, and handleRemarkResponse then does nothing.
                handleRemarkResponse(response);
            }
        });
    }

    /**
     * Chooses a list by role: student, parent or the admin student details flow read the student
     * remarks, while teacher and admin read the teacher remarks; any other user type saves and
     * shows nothing.
     */
    private void handleRemarkResponse(Response<Remark> response) {
        Remark remark = response.body();

        if (remark != null) {
            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent") || type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                List<Remark.RemarkData> remarkData = remark.getStudentRemarks();
                // A missing or empty list only shows the no-data message and saves nothing.
                if (remarkData != null && remarkData.size() > 0) {
                    // The records are tagged and saved under REMARK before the view tab is
                    // refreshed.
                    DatabaseOperations.saveList(DatabaseOperations.applyTag(remarkData, "REMARK"), "REMARK");
                    // A Handler created in a Retrofit callback on Android belongs to the main
                    // thread, so the refresh runs there 300 ms later.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshViewFragment();
                        }
                    }, 300);
                } else {
                    showMessage(getResources().getString(R.string.no_data_available));
                }
            } else if (userType.equalsIgnoreCase("teacher")) {
                // Teachers read the teacher remarks list and handle it the same way as the student
                // branch.
                List<Remark.RemarkData> remarkData = remark.getTeacherRemarks();
                if (remarkData != null && remarkData.size() > 0) {
                    DatabaseOperations.saveList(DatabaseOperations.applyTag(remarkData, "REMARK"), "REMARK");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshViewFragment();
                        }
                    }, 300);
                } else {
                    showMessage(getResources().getString(R.string.no_data_available));
                }
            } else if (userType.equalsIgnoreCase("admin")) {
                // The admin branch also reads the teacher remarks list from the response.
                List<Remark.RemarkData> remarkData = remark.getTeacherRemarks();
                if (remarkData != null && remarkData.size() > 0) {
                    DatabaseOperations.saveList(DatabaseOperations.applyTag(remarkData, "REMARK"), "REMARK");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshViewFragment();
                        }
                    }, 300);
                } else {
                    showMessage(getResources().getString(R.string.no_data_available));
                }
            }
        }
    }

    /**
     * Requests remarks for the admin view, keyed by academic year, and passes the response to the
     * shared handler.
     */
    private void fetchAdminRemarks(Map<String, Object> params) {
        showProgressDialog(RemarkActivity.this);
        RemarkService.getService().getAdminRemarks(params).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgressDialog();
                handleApiFailure(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgressDialog();
                handleRemarkResponse(response);
            }
        });
    }

    /**
     * Requests remarks for a teacher, keyed by employee and academic year, and passes the response
     * to the shared handler.
     */
    private void fetchTeacherRemarks(Map<String, Object> params) {
        showProgressDialog(RemarkActivity.this);
        RemarkService.getService().getTeacherRemarks(params).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgressDialog();
                handleApiFailure(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgressDialog();
                handleRemarkResponse(response);
            }
        });
    }

    /**
     * Starts loading remarks; only the admin student details flow skips the local user lookup.
     */
    public void loadRemarks() {
        if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // Without a DATA extra, an empty profile id is sent.
            String stuProfileId = studentDetails != null ? studentDetails.getStudentProfileId() : "";

            Map<String, Object> params = new HashMap<>();
            params.put("studentprofileid", stuProfileId);

            fetchStudentRemarks(params);
        } else {
            // The other flows need the academic year from the local user table, so their request
            // waits for onListLoaded.
            loadUserData();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            type = intent.getStringExtra("TYPE");
        }

        if (intent.hasExtra("DATA")) {
            // The parcelable extra supplies the student whose remarks are fetched in the admin
            // student details flow.
            studentDetails = intent.getParcelableExtra("DATA");
        }

        String strTitle = "";
        if (intent.hasExtra(getString(R.string.screen))) {
            strTitle = intent.getStringExtra(getString(R.string.screen));
        }

        if (getSupportActionBar() != null) {
            if (strTitle != null && !TextUtils.isEmpty(strTitle)) {
                getSupportActionBar().setTitle(strTitle);

            }
        }
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Only the first user row's academic year is used; a null or empty result keeps the
        // previous value, and the request still goes out.
        List<User> users = (ArrayList<User>) list;

        if (users != null && users.size() > 0) {
            academicYearId = users.get(0).getAcademicYearId();
        }

        loadRemarksForUserType();
    }

    private void loadRemarksForUserType() {
        // When offline, a message is shown and no request is sent.
        if (isNetworkAvailable()) {
            Map<String, Object> params = new HashMap<>();
            // Cases match exact lowercase values; any other user type sends no request.
            switch (userType) {
                case "student":
                case "parent":
                    // Students and parents are identified by the stored student profile id alone,
                    // with no academic year.
                    params.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
                    fetchStudentRemarks(params);
                    break;
                case "teacher":
                    params.put("employeeid", PreferenceService.getInstance().getInt("EmployeeId"));
                    params.put("academicyearid", academicYearId);
                    fetchTeacherRemarks(params);
                    break;

                case "admin":
                    params.put("academicyearid", academicYearId);
                    fetchAdminRemarks(params);
                    break;
            }
        } else {
            showMessage(getResources().getString(R.string.noInternet));
        }
    }

    private void loadUserData() {
        // The query result is delivered to onListLoaded, which then sends the remarks request.
        DatabaseOperations.queryAsync(this, R.string.getUser, "");
        tv_powered.setTypeface(AppUtil.getBoldTypeface(this));
    }


    private void setupTabs() {
        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);

        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimaryBlur));
        // Converts 7 dp to pixels, so a density of 3 gives a 21-pixel indicator.
        tabs.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray),
                getResources().getColor(R.color.white));
    }

    /**
     * Keeps fragments and their titles in two parallel lists, where the same index is the pager
     * position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The fragment and its title are added together, which keeps both lists the same length.
         */
        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance stored in the list instead of building a new one.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Switches to the first page, which holds a RemarkViewFragment in both tab layouts, and asks
     * it to reload its list.
     */
    public void refreshViewFragment() {
        viewPager.setCurrentItem(0);
        // getItem returns the instance that addFragment stored, and the instanceof check guards
        // the cast below.
        Fragment item = viewPagerAdapter.getItem(viewPager.getCurrentItem());

        if (item instanceof RemarkViewFragment) {
            ((RemarkViewFragment) item).refreshList();
        }
    }
}
