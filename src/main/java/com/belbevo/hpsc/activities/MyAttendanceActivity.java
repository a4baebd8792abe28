/*
 * Fetches one attendance record for a student and hands it to AttendanceDaysFragment in the
 * container. A DATA student is requested by student id; otherwise the stored StudentProfileId is
 * used. The reply replaces the container's fragment, while an empty body or a failure only shows a
 * message.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.StudentAttendance;
import com.belbevo.hpsc.fragments.AttendanceDaysFragment;
import com.belbevo.hpsc.services.AttendanceService;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's attendance: the logged-in student's (or parent's child's), or, from the student
 * details screen, the student its "DATA" names.
 */
public class MyAttendanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        String title = getIntent().getStringExtra(getString(R.string.screen));
        if (!TextUtils.isEmpty(title))
            setTitle(title);

        Map<String, Object> params = new HashMap<>();
        AdminStudentDetailsData student = getIntent().getParcelableExtra("DATA");
        // Unlike studentParams in the list screens, the DATA student is always sent by student id,
        // never by profile id.
        if (student != null)
            params.put("studentid", student.getStudentId());
        else
            params.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
        showProgressDialog(this);
        AttendanceService.getService().getStudentAttendance(params).enqueue(new Callback<StudentAttendance>() {
            @Override
            public void onResponse(Call<StudentAttendance> call, Response<StudentAttendance> response) {
                hideProgressDialog();
                // With no body, the container keeps whatever it held before and only the message
                // shows.
                if (response.body() == null) {
                    showMessage(getString(R.string.no_data_available));
                    return;
                }
                // commitAllowingStateLoss lets the replace go through even if the reply arrives
                // after the activity has saved its state; in that case the fragment is not
                // restored after recreation.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, AttendanceDaysFragment.newInstance(response.body()))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onFailure(Call<StudentAttendance> call, Throwable throwable) {
                handleApiFailure(throwable, MyAttendanceActivity.this);
                showMessage(getString(R.string.an_error_occurred));
            }
        });
    }
}
