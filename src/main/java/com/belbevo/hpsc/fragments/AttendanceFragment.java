/*
 * Shows one day's attendance for an admin: staff totals with the absent employees, and a
 * drill-down list of student counts. The date text view holds the day. loadDay reads it and asks
 * the local database for the cached staff record, which arrives in onListLoaded; that then asks
 * the server and writes the reply back to the cache. Student rows come from loadStudents, whose
 * request depends on how many rows opened holds. Tapping a row adds it to opened and reloads,
 * tapping the heading empties it, and every server reply is dropped once the fragment is no longer
 * added.
 */
package com.belbevo.hpsc.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AdminAttendanceModel;
import com.belbevo.hpsc.domains.AttendanceStatusCountBean;
import com.belbevo.hpsc.domains.tables.AdminAttendance;
import com.belbevo.hpsc.services.AdminAttendanceService;
import com.belbevo.hpsc.services.AttendanceService;
import com.belbevo.hpsc.utils.AppUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The admin's view of one day: the staff present and absent with the absent list (cached by date),
 * and the school's students by status, opening into classes, sections and students.
 */
public class AttendanceFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    /**
     * Shared with the package through chooseDate. The text written with it is what date() returns,
     * and that same string is the cache key and the date sent to the server, so all of them use
     * this one pattern.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private TextView tvDate;
    private TextView tvStaff;
    private TextView tvStudents;
    private ArrayAdapter<String> absentAdapter;
    private ArrayAdapter<String> studentAdapter;
    /**
     * Rows of the level now shown, in list order. openRow indexes it by tapped position, and it is
     * replaced as a whole just before showStudents refills the adapter, so the positions match.
     */
    private List<AttendanceStatusCountBean> rows = new ArrayList<>();
    /** The status, class and section opened so far, in that order. */
    private final List<AttendanceStatusCountBean> opened = new ArrayList<>();

    public static Fragment newInstance() {
        return new AttendanceFragment();
    }

    /**
     * Opens a date picker on the date the view shows; the date set is shown there, then onSet runs.
     */
    static void chooseDate(final TextView view, final Runnable onSet) {
        // Starts at the current moment, which is what stays in place if the shown text cannot be
        // parsed.
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT.parse(view.getText().toString()));
        } catch (ParseException e) {
            // the view always shows a date this format wrote
        }
        new DatePickerDialog(view.getContext(), (picker, year, month, day) -> {
            // The dialog's month is 0-based like Calendar.MONTH, so it passes straight through;
            // the time of day is kept but the format drops it.
            calendar.set(year, month, day);
            view.setText(DATE_FORMAT.format(calendar.getTime()));
            onSet.run();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        tvDate = view.findViewById(R.id.tv_date);
        tvStaff = view.findViewById(R.id.tv_staff);
        tvStudents = view.findViewById(R.id.tv_students);
        tvDate.setText(DATE_FORMAT.format(Calendar.getInstance().getTime()));
        // A new date reloads both the staff and the students through loadDay.
        tvDate.setOnClickListener(v -> chooseDate(tvDate, this::loadDay));

        absentAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView absentList = view.findViewById(R.id.lv_absent);
        absentList.setEmptyView(view.findViewById(R.id.tv_noAbsent));
        absentList.setAdapter(absentAdapter);

        studentAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView studentList = view.findViewById(R.id.lv_students);
        studentList.setEmptyView(view.findViewById(R.id.tv_noStudents));
        studentList.setAdapter(studentAdapter);
        studentList.setOnItemClickListener(this::openRow);
        // The heading leads back to the day's statuses.
        tvStudents.setOnClickListener(v -> {
            // With opened empty, loadStudents requests the top level, the day's statuses.
            opened.clear();
            loadStudents();
        });

        loadDay();
        return view;
    }

    private String date() {
        return tvDate.getText().toString();
    }

    /**
     * The day's staff from the cache first, then from the server; the students by status.
     */
    private void loadDay() {
        // Cleared first so nothing from the previous date stays on screen while the cache and
        // server answers are pending.
        tvStaff.setText("");
        absentAdapter.clear();
        // The cached record comes back in onListLoaded, which starts the server request, so the
        // staff refresh always follows the cache read.
        DatabaseOperations.queryAsync(this, R.string.getAdminAttendanceData, date());
        // A new day starts again at the status level; otherwise the old ids would filter the new
        // date's request.
        opened.clear();
        loadStudents();
    }

    @Override
    public void onListLoaded(List<? extends Object> list) {
        if (!isAdded())
            return;
        // Only the first row is read, and its date must equal the date now shown, so a cache
        // answer for a date the user has left is ignored.
        if (list != null && !list.isEmpty() && date().equals(((AdminAttendance) list.get(0)).date))
            showStaff(new Gson().fromJson(((AdminAttendance) list.get(0)).attendanceData, AdminAttendanceModel.class));
        // The server is asked even when the cache had the day, and its reply replaces what the
        // cache showed.
        if (AppUtil.isNetworkAvailable(getActivity()))
            loadStaff(date());
    }

    private void loadStaff(final String date) {
        AttendanceService.getService().getAdminAttendance(date).enqueue(new Callback<AdminAttendanceModel>() {
            @Override
            public void onResponse(Call<AdminAttendanceModel> call, Response<AdminAttendanceModel> response) {
                // date is the day this request was made for; if another date was picked meanwhile,
                // the reply is neither cached nor shown.
                if (response.body() == null || !isAdded() || !date.equals(date()))
                    return;
                AdminAttendance day = new AdminAttendance();
                day.date = date;
                // The whole model is stored as JSON text and parsed back with Gson in
                // onListLoaded, so both sides use AdminAttendanceModel.
                day.attendanceData = new Gson().toJson(response.body());
                // Saved before it is shown, so a later visit to this date can show it from the
                // cache without the network.
                DatabaseOperations.saveList(Collections.singletonList(day), date);
                showStaff(response.body());
            }

            @Override
            public void onFailure(Call<AdminAttendanceModel> call, Throwable throwable) {
                if (isAdded())
                    showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    private void showStaff(AdminAttendanceModel model) {
        // Totals over departments, whose counts arrive as strings: departments with present "12",
        // absent "3" and present "8", absent "1" give 20 present and 4 absent.
        int present = 0;
        int absent = 0;
        for (AdminAttendanceModel.AdminAttendanceData department : model.getDepartmentDataArray()) {
            present += Integer.parseInt(department.getPresent());
            absent += Integer.parseInt(department.getAbsent());
        }
        tvStaff.setText(getString(R.string.attendance_staff_counts, present, absent));
        absentAdapter.clear();
        // One line per absent employee in the form name (department) - leave type.
        for (AdminAttendanceModel.AdminAttendanceData employee : model.getAbsentArray())
            absentAdapter.add(employee.getEmployeeName() + " (" + employee.getDepartmentLabel() + ") - " + employee.getLeaveType());
    }

    private void openRow(AdapterView<?> parent, View view, int position, long id) {
        // Status, class, section; a student is the end.
        if (opened.size() < 3) {
            // The tapped row's id becomes a filter of the next request in loadStudents.
            opened.add(rows.get(position));
            loadStudents();
        }
    }

    /**
     * The rows of the level opened: the day's statuses, the classes of a status, the sections of a
     * class, or the students of a section.
     */
    private void loadStudents() {
        // The request is chosen by depth: 0 opened gives the statuses, 1 the classes of that
        // status, 2 the sections of that class, and 3 the students, sent as a field map of date,
        // status, class and section ids. Ids are read by position, so opened must hold status,
        // class and section in that order.
        AdminAttendanceService.AdminAttendanceApi api = AdminAttendanceService.getTextService();
        Call<String> call;
        if (opened.isEmpty()) {
            call = api.getSchoolAttendance(date());
        } else if (opened.size() == 1) {
            call = api.getClassAttendance(date(), opened.get(0).getId());
        } else if (opened.size() == 2) {
            call = api.getSectionAttendance(date(), opened.get(0).getId(), opened.get(1).getId());
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("date", date());
            params.put("statusid", opened.get(0).getId());
            params.put("classid", opened.get(1).getId());
            params.put("sectionid", opened.get(2).getId());
            call = api.getStudentAttendance(params);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() == null || !isAdded())
                    return;
                // The body is JSON array text, parsed into the same bean type at every level; rows
                // is replaced before showStudents so later taps index the new list.
                rows = new Gson().fromJson(response.body(), new TypeToken<List<AttendanceStatusCountBean>>() {}.getType());
                showStudents();
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                if (isAdded())
                    showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    private void showStudents() {
        List<String> names = new ArrayList<>();
        // The heading is the path of opened names, so names A, B and C give A > B > C; at the top
        // level it is the fixed students-by-status text.
        for (AttendanceStatusCountBean level : opened)
            names.add(level.getName());
        tvStudents.setText(opened.isEmpty() ? getString(R.string.students_by_status) : TextUtils.join(" > ", names));
        studentAdapter.clear();
        // A row without a count shows its name alone; the others show name (count).
        for (AttendanceStatusCountBean row : rows)
            studentAdapter.add(row.getCount() == null ? row.getName() : row.getName() + " (" + row.getCount() + ")");
    }
}
