/*
 * Lets an admin look up students by name, optionally within one class section, and open the one
 * picked. The section spinner is built from sections read from the local database under
 * CLASSES_SECTIONS. When that read comes back empty, loadSections fetches them once from
 * CommunicationService, saves them and queries again, which re-enters onListLoaded. search sends
 * the trimmed name and the chosen section id and fills students; the list rows match students by
 * index, so a tap passes the matching record on as JSON.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.CommunicationDataResponse;
import com.belbevo.hpsc.domains.tables.AdminStudentModel;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.services.AdminStudentDetailsService;
import com.belbevo.hpsc.services.CommunicationService;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The admin's student search: by name and by one of the stored class sections
 * ("CLASSES_SECTIONS"; with none stored they are fetched once); the student picked opens in
 * StudentDetailsActivity.
 */
public class StudentSearchActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /**
     * Spinner position p above zero maps to sections.get(p - 1); position 0 is the all-sections
     * choice.
     */
    private final List<ClassesData> sections = new ArrayList<>();
    private final List<AdminStudentModel.AdminStudentData> students = new ArrayList<>();
    private EditText et_name;
    private Spinner sp_section;
    private ListView lv_students;
    private TextView tv_noData;
    /**
     * Set once a server fetch has started, so an empty read-back cannot start a second fetch and
     * loop.
     */
    private boolean sectionsRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_search);
        ButterKnife.bind(this);
        setupToolbar();
        et_name = findViewById(R.id.et_name);
        sp_section = findViewById(R.id.sp_section);
        lv_students = findViewById(R.id.lv_students);
        tv_noData = findViewById(R.id.tv_noData);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
        lv_students.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, StudentDetailsActivity.class);
            intent.putExtra("TYPE", "ADMIN_STUDENT_DETAILS");
            // Row positions match students because the adapter's names are built from that list in
            // the same order.
            intent.putExtra("DATA", new Gson().toJson(students.get(position)));
            startActivity(intent);
        });
        // Shows the all-sections choice at once, before the database read returns.
        showSections();
        DatabaseOperations.queryAsync(this, R.string.getClassesSections, "CLASSES_SECTIONS");
    }

    @Override
    public void onListLoaded(List<?> list) {
        // The fetch starts before the empty list is applied, so the spinner shows only the
        // all-sections choice until the read-back arrives.
        if ((list == null || list.isEmpty()) && !sectionsRequested)
            loadSections();
        sections.clear();
        // A null list leaves the sections cleared.
        if (list != null)
            sections.addAll((List<ClassesData>) list);
        showSections();
    }

    /** Fetches the admin's class sections, stores them as "CLASSES_SECTIONS" rows and reads them back. */
    private void loadSections() {
        sectionsRequested = true;
        // The sections are requested as "admin" with the EmployeeId stored in preferences.
        CommunicationService.getService().getComposeData("admin", String.valueOf(PreferenceService.getInstance().getInt("EmployeeId")))
                .enqueue(new Callback<CommunicationDataResponse>() {
                    @Override
                    public void onResponse(Call<CommunicationDataResponse> call, Response<CommunicationDataResponse> response) {
                        // An empty reply stores nothing and leaves only the all-sections choice.
                        if (response.body() == null || response.body().classes == null || response.body().classes.isEmpty())
                            return;
                        DatabaseOperations.saveList(DatabaseOperations.applyTag(response.body().classes, "CLASSES_SECTIONS"), "CLASSES_SECTIONS");
                        // The read-back is posted 300 ms after saveList is called rather than run
                        // at once; its result comes back through onListLoaded, where
                        // sectionsRequested blocks another fetch.
                        new Handler().postDelayed(() -> DatabaseOperations.queryAsync(StudentSearchActivity.this,
                                R.string.getClassesSections, "CLASSES_SECTIONS"), 300);
                    }

                    @Override
                    public void onFailure(Call<CommunicationDataResponse> call, Throwable t) {
                        handleApiFailure(t, StudentSearchActivity.this);
                    }
                });
    }

    /** The first choice searches every section. */
    private void showSections() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.sd_all_sections));
        for (ClassesData section : sections)
            names.add(section.getClassSectionName());
        sp_section.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void search() {
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.noInternet));
            return;
        }
        int position = sp_section.getSelectedItemPosition();
        // Example: with sections A and B, position 2 sends B's id and position 0 sends null.
        String sectionId = position > 0 ? String.valueOf(sections.get(position - 1).getId()) : null;
        showProgressDialog(this);
        // An empty name field is sent as an empty string, so the section alone drives the search.
        AdminStudentDetailsService.getService().searchStudent(et_name.getText().toString().trim(), sectionId)
                .enqueue(new Callback<AdminStudentModel>() {
                    @Override
                    public void onResponse(Call<AdminStudentModel> call, Response<AdminStudentModel> response) {
                        hideProgressDialog();
                        // A missing body or missing data clears the old results and shows the
                        // no-data text.
                        students.clear();
                        if (response.body() != null && response.body().getData() != null)
                            students.addAll(response.body().getData());
                        List<String> names = new ArrayList<>();
                        for (AdminStudentModel.AdminStudentData student : students)
                            names.add(student.getStudentName() + " (" + student.getClassName() + "-" + student.getSectionName() + ")");
                        lv_students.setAdapter(new ArrayAdapter<>(StudentSearchActivity.this, android.R.layout.simple_list_item_1, names));
                        tv_noData.setVisibility(students.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<AdminStudentModel> call, Throwable t) {
                        // On failure the previous results stay on screen.
                        handleApiFailure(t, StudentSearchActivity.this);
                    }
                });
    }
}
