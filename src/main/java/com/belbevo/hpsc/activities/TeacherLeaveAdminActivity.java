/*
 * Lists leaves for an admin, filtered by department. onCreate reads the user role, starts an async
 * local query for cached departments and builds the list and listeners. The query result arrives
 * in onListLoaded, which fills the department spinner with "All" followed by the department names.
 * A spinner selection maps its position to a department id and loads that department's leaves over
 * the network into leavesList, the list the adapter also holds. When no departments are cached
 * they are fetched once, saved and read back, which calls onListLoaded again. Tapping a leave
 * opens a detail screen with the leave as JSON.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.adapters.TeacherStudentLeavesAdapter;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.Leaves;
import com.belbevo.hpsc.services.LeavesService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.LogUtils;
import com.belbevo.hpsc.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherLeaveAdminActivity extends BaseActivity
    implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sp_department)
    Spinner sp_department;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    private String userRole;
    private TeacherStudentLeavesAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    private ArrayList<Leaves.LeavesData> leavesList;

    private String selectedDepartment = "";

    /**
     * Spinner position p (for p > 0) maps to departments.get(p - 1), because departmentNames holds
     * "All" at index 0.
     */
    private List<ClassesData> departments;
    private List<String> departmentNames;
    /**
     * Set before the department request is sent, so the fetch happens at most once per activity
     * instance even if it fails.
     */
    private boolean departmentsRequested;

    /**
     * An empty id is passed for the "All" entry.
     */
    private void loadLeaves(String id) {
        showProgressDialog(this, "Getting data");
        Call<Leaves> callEmployeeLeave = LeavesService.getService().getEmployeeLeaves(id);
        callEmployeeLeave.enqueue(new Callback<Leaves>() {
            @Override public void onFailure(@NonNull Call<Leaves> call, @NonNull Throwable t) {
                hideProgressDialog();
                // On failure the list keeps whatever it held before, and only the empty view is
                // refreshed.
                updateEmptyView();
                handleApiFailure(t, TeacherLeaveAdminActivity.this);
            }

            @Override
            public void onResponse(@NonNull Call<Leaves> call, @NonNull Response<Leaves> response) {
                hideProgressDialog();

                Leaves result = response.body();
                // Cleared before filling so a new department's results replace the last one's
                // instead of adding to them.
                leavesList.clear();
                List<Leaves.LeavesData> list;
                if (result != null && (list = result.getData()) != null && list.size() > 0) {
                    leavesList.addAll(list);
                    adapter.notifyDataSetChanged();

                } else {
                    // A null body, null data or an empty list all end here, after the list has
                    // been cleared.
                    showMessage(getResources().getString(R.string.no_data_available));
                }
                // Runs on both branches so the list and the no-data text match the list's current
                // size.
                updateEmptyView();
            }
        });

    }

    /**
     * A missing extra, null value or empty string keeps the toolbar's existing title.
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

    private void setupDepartments() {
        // The lists are created here, before the async query starts, so onListLoaded always finds
        // them ready.
        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
        departmentNames = new ArrayList<>();
        departments = new ArrayList<>();
        // The result is delivered to onListLoaded, because this activity is passed as the
        // callback.
        DatabaseOperations.queryAsync(this, R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY");
    }

    private void setupListeners() {
        recyclerView.addOnItemTouchListener(
            new RecyclerTouchListener(this, recyclerView, new AttenderActivity.ClickListener() {

                @Override public void onClick(View view, int position) {

                    // The position comes from the touch on the list and indexes leavesList, which
                    // backs the adapter.
                    Leaves.LeavesData leaves = leavesList.get(position);
                    Intent intent = new Intent(TeacherLeaveAdminActivity.this, TeacherLeaveDetails.class);
                    // The detail screen parses this JSON from the "employee_leaves" extra.
                    intent.putExtra("employee_leaves", new Gson().toJson(leaves));
                    startActivity(intent);

                }

                @Override public void onLongClick(View view, int position) {
                }
            }));

        sp_department.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Example: with departments [A, B], position 0 gives "", position 2 gives B's id; with
            // no departments loaded any position gives "".
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the "All" entry
                selectedDepartment = position > 0 ? (departments.size() > 0 ? String.valueOf(
                    departments.get(position - 1).getId()) : "") : "";
                // Without a network only a message is shown, and the list keeps its last contents.
                if (isNetworkAvailable()) {
                    loadLeaves(selectedDepartment);
                } else {
                    showMessage(getString(R.string.noInternet));
                }
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Exactly one of the list and the no-data text is visible: the list when leavesList has items,
     * the text otherwise.
     */
    private void updateEmptyView() {
        recyclerView.setVisibility(leavesList.size() > 0 ? View.VISIBLE : View.GONE);
        tv_noData.setVisibility(leavesList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {

        leavesList = new ArrayList<>();
        // Must run before any spinner selection, since loadLeaves and updateEmptyView read
        // leavesList and adapter.
        adapter = new TeacherStudentLeavesAdapter(this, leavesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // userRole must already be set by onCreate; the role match ignores case.
        if (userRole.equalsIgnoreCase("admin")) {
            adapter.setUserType("admin");
        }
    }

    /**
     * Only a non-empty list whose first element is ClassesData adds departments; "All" is always
     * there. With no department rows cached they are fetched once.
     */
    @Override public void onListLoaded(List<?> list) {
        LogUtils.debug(TeacherLeaveAdminActivity.class.getSimpleName(),
                   "))))StudentLeave List: " + list.size());
        // The flag stops a loop: the reload after saving fetched departments comes back here, and
        // an empty result there does not fetch again.
        if (list.isEmpty() && !departmentsRequested)
            loadDepartments();
        departmentNames.clear();
        departments.clear();
        departmentNames.add("All");
        // Only the first element's exact class is checked before the whole list is cast.
        if (list.size() > 0 && list.get(0).getClass() == ClassesData.class) {
            departments.addAll((Collection<? extends ClassesData>) list);
            for (ClassesData departmentsData : departments) {
                departmentNames.add(departmentsData.getName());
            }
        }
        // A new adapter on every call rebuilds the spinner from the current names, "All" first.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                                                               R.layout.layout_spinner_textview,
                                                               departmentNames);
        sp_department.setAdapter(arrayAdapter);
    }

    /**
     * Fetches the departments, caches them as "DEPARTMENT_ARRAY" rows and reads them back.
     */
    private void loadDepartments() {
        // The flag is set before the request goes out, so a failing or empty response is not
        // retried.
        departmentsRequested = true;
        LeavesService.getService().getDepartments().enqueue(new Callback<List<ClassesData>>() {
            @Override public void onResponse(@NonNull Call<List<ClassesData>> call, @NonNull Response<List<ClassesData>> response) {
                // A null or empty body saves nothing, and the spinner keeps only "All".
                if (response.body() == null || response.body().isEmpty())
                    return;
                // The rows are tagged with the same key that setupDepartments queries, so the
                // read-back finds them.
                DatabaseOperations.saveList(DatabaseOperations.applyTag(response.body(), "DEPARTMENT_ARRAY"), "DEPARTMENT_ARRAY");
                // The read-back runs 300 ms after the save, and its result comes back through
                // onListLoaded.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        DatabaseOperations.queryAsync(TeacherLeaveAdminActivity.this, R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY");
                    }
                }, 300);
            }

            @Override public void onFailure(@NonNull Call<List<ClassesData>> call, @NonNull Throwable t) {
                // Failures go to the shared handler, and departmentsRequested stays true.
                handleApiFailure(t, TeacherLeaveAdminActivity.this);
            }
        });
    }

    @OnClick(R.id.comp_logo)
    public void hitUrl(){
        String url = "http://www.school-app.example/";
        // Opens the fixed site with any app that handles ACTION_VIEW for that URI.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave_admin);
        ButterKnife.bind(this);
        setupToolbar();
        // The role is read before setupRecyclerView, which uses it.
        userRole = AppUtil.getUserType();
        setScreenTitle();
        setupDepartments();
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
