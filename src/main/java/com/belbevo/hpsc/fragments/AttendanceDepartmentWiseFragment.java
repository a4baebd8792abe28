/*
 * Shows one day's staff attendance for the chosen department. onCreateView sets today's date,
 * wires the date picker and the department spinner to loadStaff, and asks the local database for
 * the stored department rows. onListLoaded fills the spinner from those rows; when none are
 * stored, loadDepartments fetches them once, saves them under the tag and queries again. loadStaff
 * requests the selected department's attendance for the date shown and refills the list. The
 * departments list and the spinner positions line up one to one, which loadStaff relies on.
 */
package com.belbevo.hpsc.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.AttendanceAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AdminAttendanceModel;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.services.AttendanceService;
import com.belbevo.hpsc.services.LeavesService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One day's attendance of the staff of the department picked (departments from the stored
 * "DEPARTMENT_ARRAY" rows; with none stored they are fetched once).
 */
public class AttendanceDepartmentWiseFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    private TextView tvDate;
    private Spinner spDepartment;
    private AttendanceAdapter adapter;
    /**
     * Kept in the same order as the spinner names, so a spinner position indexes this list. It
     * starts empty, so loadStaff returns early before the first load.
     */
    private List<ClassesData> departments = new ArrayList<>();
    /**
     * Ensures the server is asked for departments at most once per fragment instance.
     */
    private boolean departmentsRequested;

    public static Fragment newInstance() {
        return new AttendanceDepartmentWiseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_department, container, false);
        tvDate = view.findViewById(R.id.tv_departmentDate);
        // The shown text is also the request parameter in loadStaff, so it must stay in
        // AttendanceFragment.DATE_FORMAT.
        tvDate.setText(AttendanceFragment.DATE_FORMAT.format(Calendar.getInstance().getTime()));
        // loadStaff is passed as the callback. It reads the date back from tvDate, so the picked
        // date must be in that view when it runs.
        tvDate.setOnClickListener(v -> AttendanceFragment.chooseDate(tvDate, this::loadStaff));

        spDepartment = view.findViewById(R.id.sp_department);
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position and id are unused here because loadStaff reads the selection from
                // the spinner itself.
                loadStaff();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Created before any data arrives, so loadStaff's response can clear and refill it.
        adapter = new AttendanceAdapter(getContext());
        ListView list = view.findViewById(R.id.lv_staff);
        list.setEmptyView(view.findViewById(R.id.tv_noStaff));
        list.setAdapter(adapter);

        // The stored rows come back asynchronously through onListLoaded.
        DatabaseOperations.queryAsync(this, R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY");
        return view;
    }

    @Override
    public void onListLoaded(List<? extends Object> list) {
        // Stops on a null list or a detached fragment, since the code below needs a context and
        // the spinner.
        if (list == null || !isAdded())
            return;
        // An empty table starts one server fetch. The method still goes on to set an empty
        // spinner, so no departments show until the requery returns rows.
        if (list.isEmpty() && !departmentsRequested)
            loadDepartments();
        // An unchecked cast that relies on the DEPARTMENT_ARRAY query returning ClassesData rows.
        departments = (List<ClassesData>) list;
        List<String> names = new ArrayList<>();
        for (ClassesData department : departments)
            names.add(department.getName());
        ArrayAdapter<String> namesAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        namesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting the names selects the first, which loads its staff.
        spDepartment.setAdapter(namesAdapter);
    }

    /** Fetches the departments, caches them as "DEPARTMENT_ARRAY" rows and reads them back. */
    private void loadDepartments() {
        // Set before the request, so a later empty read starts no second fetch even if this one
        // fails.
        departmentsRequested = true;
        LeavesService.getService().getDepartments().enqueue(new Callback<List<ClassesData>>() {
            @Override
            public void onResponse(Call<List<ClassesData>> call, Response<List<ClassesData>> response) {
                // A missing or empty body ends here; nothing is saved and the spinner stays empty.
                if (response.body() == null || response.body().isEmpty())
                    return;
                // Tags each row with DEPARTMENT_ARRAY so the same query used in onCreateView finds
                // them.
                DatabaseOperations.saveList(DatabaseOperations.applyTag(response.body(), "DEPARTMENT_ARRAY"), "DEPARTMENT_ARRAY");
                // Queries again after a 300 ms delay through a Handler. The rows come back through
                // onListLoaded, which fills the spinner.
                new Handler().postDelayed(() -> DatabaseOperations.queryAsync(AttendanceDepartmentWiseFragment.this,
                        R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY"), 300);
            }

            @Override
            public void onFailure(Call<List<ClassesData>> call, Throwable throwable) {
                // Shows the message only while attached, since getString needs a context.
                if (isAdded())
                    showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    private void loadStaff() {
        // Nothing can be requested before departments load; reading the selected position would
        // otherwise index an empty list.
        if (departments.isEmpty())
            return;
        // The position maps straight into departments because the spinner names were built from it
        // in the same order; for example, position 2 picks departments.get(2).
        String departmentId = String.valueOf(departments.get(spDepartment.getSelectedItemPosition()).getId());
        // The date goes to the server as the text shown, in DATE_FORMAT.
        AttendanceService.getService().getEmployeeAttendance(departmentId, tvDate.getText().toString()).enqueue(new Callback<AdminAttendanceModel>() {
            @Override
            public void onResponse(Call<AdminAttendanceModel> call, Response<AdminAttendanceModel> response) {
                // A missing body or a detached fragment leaves the current rows in place.
                if (response.body() == null || !isAdded())
                    return;
                // Cleared before adding, so rows from the previous department or date do not
                // remain.
                adapter.clear();
                // Each row's label is the name followed by the code in brackets; a name A and code
                // 12 give "A (12)".
                for (AdminAttendanceModel.AdminAttendanceData employee : response.body().getEmployeeAttendanceArray())
                    adapter.addRow(employee.getEmployeeName() + " (" + employee.getEmployeeCode() + ")", employee.getStatus(),
                            employee.getStatusColor(), employee.getInTime(), employee.getOutTime());
            }

            @Override
            public void onFailure(Call<AdminAttendanceModel> call, Throwable throwable) {
                if (isAdded())
                    showMessage(getString(R.string.an_error_occurred));
            }
        });
    }
}
