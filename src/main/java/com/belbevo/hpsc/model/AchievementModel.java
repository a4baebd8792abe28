/*
 * Loads, filters and uploads achievements, and reports every result through one CommonListener,
 * which must be set before any fetch because the callbacks call it without a check. The
 * constructor fixes the mode once: a non-null studentProfileId is the student view, which fetches
 * its list directly. A null one is the staff view, where fetchAchievements first delivers the
 * years, loadByIndex picks one and refreshAchievements fetches that year. The fetched list is
 * kept, and name filters it locally, so fetchByName filters again without a request while
 * refreshByName fetches anew.
 */
package com.belbevo.hpsc.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AchievementFormData;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.Academic;
import com.belbevo.hpsc.domains.tables.AchievementListStaff;
import com.belbevo.hpsc.domains.tables.AchievementStudent;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.services.AchievementService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Achievements for AchievementPresenter. A student's own (or those of the student the screen was
 * opened for with "DATA"); for staff, those of one of the stored academic years. Results go to the
 * listener as (value, key): "ACADEMIC_YEARS" the stored Academic rows, "ACHIEVEMENTS" the rows
 * whose activity name holds the searched name, a submitted form's reply under its form type;
 * failures and refusals as onValue(message).
 */
public class AchievementModel {
    /**
     * The screen's context; saveAchievement relies on it because it takes no context of its own,
     * while the other methods use the one they are given.
     */
    private final Context context;
    private Listeners.CommonListener listener;
    /** Null for the staff view. */
    private String studentProfileId;
    /**
     * Filled by fetchAchievements in the staff view; loadByIndex indexes into it, so it must run
     * after the years have been delivered.
     */
    private List<Academic> years = new ArrayList<>();
    /**
     * 0 until loadByIndex sets it; the staff-view request in refreshAchievements sends whatever is
     * stored here.
     */
    private int academicYearId;
    /**
     * The last fetched list, kept so the name filter can run again without a request; it is never
     * null after a response, because a missing or unexpected body becomes an empty list.
     */
    private List<? extends AchievementStudent.AchievementStudentData> achievements = new ArrayList<>();
    /**
     * Empty by default, and every string contains the empty string, so with no search every row
     * that has an activity name is shown.
     */
    private String name = "";
    /**
     * Lets the form data be fetched only once, so an academic-year table that is still empty
     * afterwards cannot loop back into another fetch; nothing sets it back to false.
     */
    private boolean formDataRequested;

    public AchievementModel(Context context) {
        this.context = context;
        // Cast to Activity, so the model must be built with an Activity context; an extra named
        // DATA marks a screen opened for one student and takes precedence over the logged-in user
        // type.
        AdminStudentDetailsData data = ((Activity) context).getIntent().getParcelableExtra("DATA");
        String userType = PreferenceService.getInstance().getString("UserType");
        // Any other user type without DATA leaves studentProfileId null, and that selects the
        // staff view everywhere in this class.
        if (data != null)
            studentProfileId = data.getStudentProfileId();
        else if ("student".equals(userType) || "parent".equals(userType))
            studentProfileId = String.valueOf(getUser().getStudentProfileId());
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    /**
     * The logged-in user as the login stored it; the user id is the employee id for staff and the
     * student profile id for students.
     */
    public User getUser() {
        User user = new User();
        user.employeeid = PreferenceService.getInstance().getInt("EmployeeId");
        user.studentprofileid = PreferenceService.getInstance().getInt("StudentProfileId");
        // Staff with a stored EmployeeId of 42 get userid 42; in the student view userid is the
        // stored StudentProfileId, even when DATA named another student.
        user.userid = studentProfileId == null ? user.employeeid : user.studentprofileid;
        return user;
    }

    /**
     * A student's achievements; for staff, the stored academic years to choose from. With none
     * stored, the form's choices are fetched once and stored first.
     */
    public void fetchAchievements(Context context) {
        // The student view skips the academic-year step and fetches its list at once.
        if (studentProfileId != null) {
            refreshAchievements(context);
            return;
        }
        // Reads the stored Academic rows asynchronously; the cast relies on the getAcademicYear
        // query returning Academic rows.
        DatabaseOperations.queryAsync(list -> {
            years = (List<Academic>) list;
            // On the first empty read the form data is fetched, stored, and this method is called
            // again; that second pass delivers the years even if they are still empty, because
            // formDataRequested is now true.
            if (years.isEmpty() && !formDataRequested)
                fetchFormData(context);
            else
                listener.onValueWithKey(years, "ACADEMIC_YEARS");
        }, R.string.getAcademicYear, "");
    }

    /** Stores the form's choices under the tags the queries read, then reads the years back. */
    private void fetchFormData(Context context) {
        // Set before the request, so a failure or a null body also stops later automatic fetches.
        formDataRequested = true;
        AchievementService.getService().getAchievementFormData().enqueue(new Callback<AchievementFormData>() {
            @Override
            public void onResponse(Call<AchievementFormData> call, Response<AchievementFormData> response) {
                AchievementFormData data = response.body();
                // A null body, such as one from an error status, ends here with no listener call
                // and no retry.
                if (data == null)
                    return;
                // The first two lists are saved with DELETE_ALL, and each activity list is passed
                // through applyTag with the same string that saveList gets, so each one is stored
                // under the tag that later queries read.
                DatabaseOperations.saveList(data.academic_array, "DELETE_ALL");
                DatabaseOperations.saveList(data.group_array, "DELETE_ALL");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.activity_group_array, "ACTIVITY_GROUP_ARRAY"), "ACTIVITY_GROUP_ARRAY");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.activity_array, "ACTIVITY_ARRAY"), "ACTIVITY_ARRAY");
                DatabaseOperations.saveList(DatabaseOperations.applyTag(data.activity_level_array, "ACTIVITY_LEVEL_ARRAY"), "ACTIVITY_LEVEL_ARRAY");
                // Reads back after 300 ms rather than at once; the second pass then delivers the
                // years, because formDataRequested is already set.
                new Handler().postDelayed(() -> fetchAchievements(context), 300);
            }

            @Override
            public void onFailure(Call<AchievementFormData> call, Throwable throwable) {
                listener.onValue(context.getString(R.string.an_error_occurred));
            }
        });
    }

    /** Staff: the achievements of the academic year at this index of the stored ones. */
    public void loadByIndex(Context context, int index) {
        // The index must come from the list delivered under ACADEMIC_YEARS; an index outside it
        // throws IndexOutOfBoundsException.
        academicYearId = years.get(index).getId();
        refreshAchievements(context);
    }

    /**
     * Filters the list already held without any request; before the first fetch it reports an
     * empty list.
     */
    public void fetchByName(Context context, String name) {
        this.name = name;
        showAchievements();
    }

    /**
     * The name is stored first, so the list is filtered by it when the response arrives.
     */
    public void refreshByName(Context context, String name) {
        this.name = name;
        refreshAchievements(context);
    }

    public void refreshAchievements(Context context) {
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        // A raw Call, because the two endpoints return different body types; the body's type is
        // told apart with instanceof below.
        Call call = studentProfileId != null ? AchievementService.getService().getStudentAchievement(studentProfileId)
                : AchievementService.getService().getAcademicYearAchievements(academicYearId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                AppUtil.dismissProgressDialog();
                Object body = response.body();
                // Takes achievement_array from whichever of the two body types arrived; any other
                // body, or null, gives null, which is replaced with an empty list so
                // showAchievements can iterate over it.
                achievements = body instanceof AchievementStudent ? ((AchievementStudent) body).achievement_array
                        : body instanceof AchievementListStaff ? ((AchievementListStaff) body).achievement_array : null;
                if (achievements == null)
                    achievements = new ArrayList<>();
                // Applies the current name, so a search made before the refresh still holds.
                showAchievements();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable throwable) {
                AppUtil.dismissProgressDialog();
                listener.onValue(context.getString(R.string.an_error_occurred));
            }
        });
    }

    private void showAchievements() {
        List<AchievementStudent.AchievementStudentData> found = new ArrayList<>();
        // Case-insensitive substring match on activity_name, and rows without one never match. For
        // example, the search "sp" matches both "Sports Day" and "Inspection".
        for (AchievementStudent.AchievementStudentData achievement : achievements)
            if (achievement.activity_name != null && achievement.activity_name.toLowerCase().contains(name.toLowerCase()))
                found.add(achievement);
        listener.onValueWithKey(found, "ACHIEVEMENTS");
    }

    /**
     * Sends a new achievement. json holds the form's fields under the upload's field names; title is
     * shown while it is sent; the server's "successful" comes back under formType and the list is
     * fetched again.
     */
    public void submitAchievement(Context context, String json, String title, final String formType) {
        // The JSON must be a flat object of string values; any key missing from it is read as
        // null.
        Map<String, String> form = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
        AppUtil.showProgressDialog(context, title);
        // The attachment flag is true only when attach_data is present, and the employee id always
        // comes from the stored login, never from the form.
        AchievementService.getTextService().uploadAchievement(form.get("filename"), form.get("contenttype"), form.get("attach_data") != null,
                form.get("remarks"), form.get("position_no"), form.get("academicyearid"), form.get("levelid"), form.get("groupid"),
                form.get("houseid"), form.get("activityid"), form.get("studentid"), String.valueOf(getUser().employeeid),
                form.get("activitydate"), form.get("attach_data"), form.get("description")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtil.dismissProgressDialog();
                // Success is only the exact successful string from resources; any other body, null
                // included, is passed to onValue as the message.
                if (context.getString(R.string.successful).equals(response.body())) {
                    listener.onValueWithKey(response.body(), formType);
                    // Fetches the list again under the current view and name filter, so the new
                    // entry appears.
                    refreshAchievements(context);
                } else
                    listener.onValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                AppUtil.dismissProgressDialog();
                listener.onValue(context.getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Sends an achievement through uploadAchievement with the values it has fields for (remarks,
     * academic year, level, activity, description), as submitAchievement does with title and key.
     */
    public void saveAchievement(String key, String title, boolean applicable, String achievementId, String gradeId,
                                String sectionId, String academicYearId, String activity, String level, String description,
                                String location, String conductedBy, String certificateIds, String remarks) {
        // The keys match the names submitAchievement reads, because the map goes through the same
        // JSON path as a form.
        Map<String, String> form = new HashMap<>();
        form.put("remarks", remarks);
        form.put("academicyearid", academicYearId);
        form.put("levelid", level);
        form.put("activityid", activity);
        form.put("description", description);
        submitAchievement(context, new Gson().toJson(form), title, key);
    }

    /** Deletes the files at the paths given. */
    public void deleteAchievements(Context context, String... filePath) {
        // File.delete returns false instead of throwing, so a missing path is passed over without
        // any report.
        for (String path : filePath)
            new File(path).delete();
    }
}
