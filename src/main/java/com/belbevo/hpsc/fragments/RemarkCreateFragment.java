/*
 * Form for creating a remark. Categories and types are each read from the local database by tag
 * and fetched, tagged and stored only when none are stored; either source fills a backing list and
 * its spinner. Students are fetched once, handed to the picker activity through a static field,
 * and the picked admission ids come back in onActivityResult. send checks that every part is
 * present, posts them as a field map and asks RemarkActivity to reload its remarks.
 */
package com.belbevo.hpsc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.activities.CommonSearchSpinnerActivity;
import com.belbevo.hpsc.activities.RemarkActivity;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.Remark;
import com.belbevo.hpsc.services.RemarkService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "CREATE" page of RemarkActivity: a teacher picks a category and a type (the stored
 * "DAILY_CATEGORY" and "DAILY_REMARK_TYPES" rows, fetched once when none are stored), picks
 * students through CommonSearchSpinnerActivity, writes the remark and sends it.
 */
public class RemarkCreateFragment extends BaseFragment {
    /**
     * Request code that onActivityResult matches to recognize the picker's result.
     */
    private static final int PICK_STUDENTS = 212;

    /**
     * Backing lists for the spinners. showChoices fills each in the same order as the names given
     * to its adapter, so a spinner's selected position indexes its row here.
     */
    private final List<Remark.RemarkData> categories = new ArrayList<>();
    private final List<Remark.RemarkData> types = new ArrayList<>();
    private final ArrayList<StudentDataResponse.StudentData> students = new ArrayList<>();
    /**
     * Comma-separated admission ids from the picker; empty until a pick is made, which send treats
     * as incomplete.
     */
    private String selectedIds = "";
    private Spinner sp_category, sp_type;
    private TextView tv_students;
    private EditText et_remark;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark_create, container, false);
        sp_category = view.findViewById(R.id.sp_category);
        sp_type = view.findViewById(R.id.sp_type);
        tv_students = view.findViewById(R.id.tv_students);
        et_remark = view.findViewById(R.id.et_remark);
        tv_students.setOnClickListener(v -> pickStudents());
        view.findViewById(R.id.btn_send).setOnClickListener(v -> send());
        loadChoices("DAILY_CATEGORY", categories, sp_category, RemarkService.getService().getRemarkCategories());
        loadChoices("DAILY_REMARK_TYPES", types, sp_type, RemarkService.getService().getRemarkTypes());
        return view;
    }

    /**
     * Shows the rows stored under tag; when there are none, fetches them and stores them.
     */
    private void loadChoices(final String tag, final List<Remark.RemarkData> into, final Spinner spinner,
                             final Call<List<Remark.RemarkData>> call) {
        // The query's listener chooses the source: a non-empty stored result is shown, otherwise
        // the call given for this tag is enqueued.
        DatabaseOperations.queryAsync(list -> {
            if (list != null && !list.isEmpty()) {
                showChoices((List<Remark.RemarkData>) list, into, spinner);
                return;
            }
            call.enqueue(new Callback<List<Remark.RemarkData>>() {
                @Override
                public void onResponse(Call<List<Remark.RemarkData>> call, Response<List<Remark.RemarkData>> response) {
                    List<Remark.RemarkData> rows = response.body();
                    if (rows != null && !rows.isEmpty()) {
                        // Tagged before the save so that the next query by this tag finds the rows
                        // and the server is not asked again.
                        DatabaseOperations.saveList(DatabaseOperations.applyTag(rows, tag), "");
                        showChoices(rows, into, spinner);
                    }
                }

                @Override
                public void onFailure(Call<List<Remark.RemarkData>> call, Throwable t) {
                    showMessage(getString(R.string.an_error_occurred));
                }
            });
        }, R.string.getRemarkData, tag);
    }

    private void showChoices(List<Remark.RemarkData> rows, List<Remark.RemarkData> into, Spinner spinner) {
        // A reply can arrive after the view is gone, and the spinner would then belong to a view
        // no longer shown.
        if (getView() == null)
            return;
        into.clear();
        into.addAll(rows);
        List<String> names = new ArrayList<>();
        for (Remark.RemarkData row : rows)
            names.add(row.getName());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Fetches the students once, then hands them to the picker.
     */
    private void pickStudents() {
        // The fetched list is kept for the fragment's life, so later picks reuse it without a
        // request.
        if (!students.isEmpty()) {
            openPicker();
            return;
        }
        // The academic year is read from the hosting RemarkActivity, so this fragment assumes that
        // activity hosts it.
        RemarkService.getService().getStudents(((RemarkActivity) getActivity()).academicYearId).enqueue(new Callback<StudentDataResponse>() {
            @Override
            public void onResponse(Call<StudentDataResponse> call, Response<StudentDataResponse> response) {
                StudentDataResponse body = response.body();
                if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                    students.addAll(body.getData());
                    openPicker();
                } else
                    showMessage(getString(R.string.student_list_not_available));
            }

            @Override
            public void onFailure(Call<StudentDataResponse> call, Throwable t) {
                showMessage(getString(R.string.an_error_occurred));
            }
        });
    }

    private void openPicker() {
        if (getActivity() == null)
            return;
        // The picker gets its data from this static field rather than from the intent, so the
        // field is set before the activity starts.
        CommonSearchSpinnerActivity.studentDataList = students;
        Intent intent = new Intent(getActivity(), CommonSearchSpinnerActivity.class);
        intent.putExtra("TYPE", RemarkCreateFragment.class.getSimpleName());
        startActivityForResult(intent, PICK_STUDENTS);
    }

    /**
     * The picker returns the admission ids picked, comma-separated, under "SelectedId".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_STUDENTS || data == null || !data.hasExtra("SelectedId"))
            return;
        selectedIds = data.getStringExtra("SelectedId");
        // Names are matched by admission id in the order of students: "7,9" with student 7 named A
        // and 9 named B shows "A, B". With no match the select-students prompt is shown.
        List<String> ids = Arrays.asList(selectedIds.split(","));
        StringBuilder names = new StringBuilder();
        for (StudentDataResponse.StudentData student : students)
            if (ids.contains(student.getAdmissionId()))
                names.append(names.length() > 0 ? ", " : "").append(student.getName());
        tv_students.setText(names.length() > 0 ? names.toString() : getString(R.string.select_students));
    }

    private void send() {
        String remark = et_remark.getText().toString().trim();
        // Empty category or type lists also block sending, since the selected positions below
        // would have no row to read.
        if (categories.isEmpty() || types.isEmpty() || selectedIds.isEmpty() || remark.isEmpty()) {
            showMessage(getString(R.string.remark_incomplete));
            return;
        }
        final RemarkActivity activity = (RemarkActivity) getActivity();
        Map<String, Object> fields = new HashMap<>();
        fields.put("employeeid", PreferenceService.getInstance().getInt("EmployeeId"));
        // A missing academic year is sent as empty text.
        fields.put("academicyearid", activity.academicYearId == null ? "" : activity.academicYearId);
        fields.put("categoryid", categories.get(sp_category.getSelectedItemPosition()).getRecordId());
        fields.put("remarktypeid", types.get(sp_type.getSelectedItemPosition()).getRecordId());
        fields.put("admissionids", selectedIds);
        fields.put("remarks", remark);
        activity.showProgressDialog(activity);
        RemarkService.getTextService().saveRemark(fields).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                activity.hideProgressDialog();
                // The server's reply text is shown as it is.
                showMessage(response.body());
                // The view can be gone when the reply arrives, so the remark field is cleared only
                // while it exists.
                if (getView() != null)
                    et_remark.setText("");
                // The view page shows the remark once the list is fetched again.
                activity.loadRemarks();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                activity.handleApiFailure(t, activity);
            }
        });
    }
}
