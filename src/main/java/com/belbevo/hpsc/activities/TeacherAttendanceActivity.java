/*
 * Fetches the attendance of the employee stored as EmployeeId and turns each month of the reply
 * into a tab backed by an AttendanceDaysFragment. The title can be replaced through an intent
 * extra. Nothing is cached, so a failed call leaves the screen empty apart from the error message.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.TeacherAttendance;
import com.belbevo.hpsc.fragments.AttendanceDaysFragment;
import com.belbevo.hpsc.services.AttendanceService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ViewPagerAdapter;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in teacher's own attendance, a tab for each month.
 */
public class TeacherAttendanceActivity extends BaseActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        // The extra's key is the text of R.string.screen; a missing or empty value keeps the
        // default title.
        String title = getIntent().getStringExtra(getString(R.string.screen));
        if (!TextUtils.isEmpty(title))
            setTitle(title);

        Map<String, Object> params = new HashMap<>();
        params.put("employeeid", PreferenceService.getInstance().getInt("EmployeeId"));
        showProgressDialog(this);
        AttendanceService.getService().getTeacherAttendance(params).enqueue(new Callback<TeacherAttendance>() {
            @Override
            public void onResponse(Call<TeacherAttendance> call, Response<TeacherAttendance> response) {
                hideProgressDialog();
                showMonths(response.body());
            }

            @Override
            public void onFailure(Call<TeacherAttendance> call, Throwable throwable) {
                handleApiFailure(throwable, TeacherAttendanceActivity.this);
                showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    private void showMonths(TeacherAttendance attendance) {
        // Both a null body, as Retrofit gives for an error status or empty reply, and a reply with
        // no months end here with the no-data message.
        if (attendance == null || attendance.getMonths().isEmpty()) {
            showMessage(getString(R.string.no_data_available));
            return;
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (TeacherAttendance.Month month : attendance.getMonths())
            adapter.addFragment(AttendanceDaysFragment.newInstance(month), month.getMonth());
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from the pager's adapter, so the adapter must be
        // set first.
        tabLayout.setupWithViewPager(viewPager);
    }
}
