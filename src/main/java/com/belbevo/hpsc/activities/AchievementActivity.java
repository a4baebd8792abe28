/*
 * Shows achievements in a list and lets a teacher add one through a form. The presenter sends its
 * results back through onValueWithKey, keyed "ACADEMIC_YEARS", "ACHIEVEMENTS" or
 * "UPLOAD_ACHIEVEMENT", and each branch fills a spinner, the list or closes the form. Form
 * spinners are filled by async database queries through fill, which stores each returned list in a
 * field. Each field's positions match its spinner, so chosenId can map a selected position back to
 * a row id when submit builds the JSON map.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.Academic;
import com.belbevo.hpsc.domains.tables.AchievementListStaff;
import com.belbevo.hpsc.domains.tables.AchievementStudent;
import com.belbevo.hpsc.domains.tables.DefaultModel;
import com.belbevo.hpsc.domains.tables.GroupData;
import com.belbevo.hpsc.presenter.AchievementPresenter;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Achievements: a student's own (or, with "DATA", those of the student picked on the student
 * details screen), or for staff those of the academic year chosen; searched by activity name and
 * refreshed. A teacher adds one through the form, whose choices are the stored groups, academic
 * years, activity groups, activities and levels.
 */
public class AchievementActivity extends BaseActivity implements Listeners.CommonListener {
    /**
     * Request code matched in onActivityResult to recognise the attachment picker's answer.
     */
    private static final int PICK_ATTACHMENT = 1;

    private AchievementPresenter presenter;
    private List<Academic> years;
    private List<GroupData> groups;
    private List<DefaultModel> activityGroups, activities, levels;
    private Uri attachment;
    private EditText etSearch;
    private ListView lvAchievements;
    private View listPanel, form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        ButterKnife.bind(this);
        setupToolbar();
        etSearch = findViewById(R.id.et_search);
        lvAchievements = findViewById(R.id.lv_achievements);
        lvAchievements.setEmptyView(findViewById(R.id.tv_empty));
        listPanel = findViewById(R.id.fl_list);
        form = findViewById(R.id.sv_form);
        // The add button appears only for a "teacher" user viewing their own screen; opening with
        // a "DATA" extra hides it even for teachers.
        boolean teacher = "teacher".equals(PreferenceService.getInstance().getString("UserType")) && !getIntent().hasExtra("DATA");
        findViewById(R.id.btn_add).setVisibility(teacher ? View.VISIBLE : View.GONE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the search text, including each keystroke, asks the presenter for
                // a filtered list.
                presenter.fetchByName(AchievementActivity.this, s.toString());
            }
        });
        // Refresh reuses the current search text, so the filter stays applied.
        findViewById(R.id.btn_refresh).setOnClickListener(v -> presenter.refreshByName(this, etSearch.getText().toString()));
        findViewById(R.id.btn_add).setOnClickListener(v -> openForm());
        findViewById(R.id.btn_attach).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_ATTACHMENT));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        this.<Spinner>findViewById(R.id.sp_year).setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is passed straight to the presenter, which keeps the years
                // in the same order as the spinner.
                presenter.loadByIndex(position);
            }
        });
        this.<Spinner>findViewById(R.id.sp_activity_group).setOnItemSelectedListener(new Selected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking an activity group reloads the activity spinner with that group's
                // activities, queried by "ACTIVITY_ARRAY" and the group's id; activityGroups is
                // set by fill before this spinner has any item to select.
                DatabaseOperations.queryAsync(list -> activities = fill(R.id.sp_activity, list), R.string.getDefaultModelData,
                        "ACTIVITY_ARRAY", String.valueOf(activityGroups.get(position).getId()));
            }
        });
        presenter = new AchievementPresenter(this);
    }

    /**
     * Lets the spinner listeners above override only onItemSelected.
     */
    private abstract static class Selected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /** Puts the rows' names in the spinner and hands the rows back. */
    private <T> List<T> fill(int spinnerId, List<?> rows) {
        // The names come from the presenter in row order, so spinner position i always stands for
        // rows.get(i); the unchecked cast hands the same list back typed for the field it is
        // assigned to.
        this.<Spinner>findViewById(spinnerId).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, presenter.extractNames(rows)));
        return (List<T>) rows;
    }

    /**
     * Hides the list and loads the form's groups, activity groups and levels; the year spinner is
     * filled separately when "ACADEMIC_YEARS" arrives.
     */
    private void openForm() {
        listPanel.setVisibility(View.GONE);
        form.setVisibility(View.VISIBLE);
        DatabaseOperations.queryAsync(list -> groups = fill(R.id.sp_group, list), R.string.getGroupData, "");
        DatabaseOperations.queryAsync(list -> activityGroups = fill(R.id.sp_activity_group, list), R.string.getDefaultModelData, "ACTIVITY_GROUP_ARRAY");
        DatabaseOperations.queryAsync(list -> levels = fill(R.id.sp_level, list), R.string.getDefaultModelData, "ACTIVITY_LEVEL_ARRAY");
    }

    /** The id of the row chosen in the spinner, or null when none is. */
    private String chosenId(int spinnerId, List<?> rows) {
        // getSelectedItemPosition is -1 when the spinner has no selection, and rows is null while
        // its query has not returned.
        int position = this.<Spinner>findViewById(spinnerId).getSelectedItemPosition();
        if (rows == null || position < 0)
            return null;
        Object row = rows.get(position);
        // Rows are told apart by type; anything that is neither GroupData nor Academic is read as
        // a DefaultModel. Example: the group spinner at position 2 gives
        // String.valueOf(groups.get(2).getId()).
        return String.valueOf(row instanceof GroupData ? ((GroupData) row).getId()
                : row instanceof Academic ? ((Academic) row).getId() : ((DefaultModel) row).getId());
    }

    private String text(int editTextId) {
        return this.<EditText>findViewById(editTextId).getText().toString();
    }

    private void submit() {
        Map<String, String> fields = new HashMap<>();
        // A spinner with no choice puts null; Gson, without serializeNulls, leaves those keys out
        // of the JSON.
        fields.put("groupid", chosenId(R.id.sp_group, groups));
        fields.put("academicyearid", chosenId(R.id.sp_year, years));
        fields.put("activityid", chosenId(R.id.sp_activity, activities));
        fields.put("levelid", chosenId(R.id.sp_level, levels));
        fields.put("description", text(R.id.et_description));
        fields.put("position_no", text(R.id.et_position));
        fields.put("remarks", text(R.id.et_remarks));
        // The activity date is always today; Locale.US keeps the digits ASCII.
        fields.put("activitydate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        if (attachment != null) {
            // The whole file is read into memory in 8 KB chunks and sent as one Base64 string;
            // NO_WRAP keeps it on a single line inside the JSON.
            try (InputStream in = getContentResolver().openInputStream(attachment)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    bytes.write(buffer, 0, n);
                fields.put("attach_data", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
                fields.put("filename", attachment.getLastPathSegment());
                // guessContentTypeFromName works from the file name's extension and gives null
                // when it does not recognise it, which drops the key.
                fields.put("contenttype", URLConnection.guessContentTypeFromName(attachment.getLastPathSegment()));
            } catch (IOException e) {
                showMessage(getString(R.string.achievement_attachment_unreadable));
                // An unreadable attachment stops the submit; nothing is sent.
                return;
            }
        }
        // "UPLOAD_ACHIEVEMENT" is the key onValueWithKey handles by confirming and going back to
        // the list.
        presenter.submitAchievement(this, new Gson().toJson(fields), getString(R.string.processing), "UPLOAD_ACHIEVEMENT");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves any earlier attachment in place.
        if (requestCode == PICK_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attachment = data.getData();
            // The attach button then shows the chosen file's name.
            this.<Button>findViewById(R.id.btn_attach).setText(attachment.getLastPathSegment());
        }
    }

    @Override
    public void onValue(Object value) {
        showMessage(String.valueOf(value));
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        if ("ACADEMIC_YEARS".equals(key)) {
            // The year spinner stays hidden until years arrive, then selects the presenter's
            // remembered index.
            years = fill(R.id.sp_year, (List<?>) value);
            findViewById(R.id.sp_year).setVisibility(View.VISIBLE);
            this.<Spinner>findViewById(R.id.sp_year).setSelection(presenter.getSelectedAcademicIndex());
        } else if ("ACHIEVEMENTS".equals(key)) {
            List<String> rows = new ArrayList<>();
            // Each achievement becomes one text row; staff rows start with the group name.
            // Example: group "A", activity "Quiz", level "L1" gives "A: Quiz | L1 | <position
            // text> | <description> | <date>", plus " | file" when an image name is present.
            for (AchievementStudent.AchievementStudentData a : (List<AchievementStudent.AchievementStudentData>) value) {
                String group = a instanceof AchievementListStaff.AchievementStaffData ? ((AchievementListStaff.AchievementStaffData) a).group_name + ": " : "";
                rows.add(group + TextUtils.join(" | ", new String[]{a.activity_name, a.level, getString(R.string.achievement_position, a.position_no),
                        a.description, a.activity_date}) + (a.image_file_name == null ? "" : " | " + a.image_file_name));
            }
            lvAchievements.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        } else if ("UPLOAD_ACHIEVEMENT".equals(key)) {
            showMessage(getString(R.string.achievement_saved));
            // On a saved upload the form closes and the list comes back.
            form.setVisibility(View.GONE);
            listPanel.setVisibility(View.VISIBLE);
        }
    }
}
