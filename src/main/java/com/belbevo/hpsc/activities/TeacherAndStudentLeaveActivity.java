/*
 * Hosts a MyLeavesTeacherFragment subclass that lists students' leaves instead of the teacher's
 * own, under its own cache tag and with no apply button. Which leaves are requested depends on
 * whether the intent carries an AdminStudentDetailsData in DATA.
 */
package com.belbevo.hpsc.activities;

import android.os.Bundle;
import android.view.View;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.fragments.MyLeavesTeacherFragment;
import com.belbevo.hpsc.services.LeavesService;

import butterknife.ButterKnife;
import retrofit2.Call;

/**
 * Students' leaves, cached as "TEACHER_STUDENT_LEAVE": the teacher's students' (the "Student
 * Leave" push), or the one student's in DATA (an AdminStudentDetailsData, from the student
 * details).
 */
public class TeacherAndStudentLeaveActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_leaves);
        ButterKnife.bind(this);
        setupToolbar();
        // After a recreation the fragment manager restores the fragment, so it is added only on a
        // first start.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, new StudentLeavesFragment()).commit();
    }

    public static class StudentLeavesFragment extends MyLeavesTeacherFragment {
        public StudentLeavesFragment() {
            // Keeps these leaves under their own tag, apart from the teacher's own leaves.
            tag = "TEACHER_STUDENT_LEAVE";
        }

        @Override
        protected void setupApplyButton(View button) {
            button.setVisibility(View.GONE);
        }

        @Override
        protected Call<Leaves> leavesCall(String employeeId) {
            // Without DATA, leaves are fetched by the teacher's employee id. With DATA, they are
            // fetched by the student's profile id and academic year, and the employee id is left
            // out.
            AdminStudentDetailsData student = getActivity().getIntent().getParcelableExtra("DATA");
            if (student == null)
                return LeavesService.getService().getStudentLeaves(employeeId, null, null);
            return LeavesService.getService().getStudentLeaves(null, student.getStudentProfileId(), student.getAcademicYearId());
        }
    }
}
