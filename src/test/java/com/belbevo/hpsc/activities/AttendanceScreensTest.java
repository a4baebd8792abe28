/*
 * Exercises the attendance screens for the three user types against the school server stub. For
 * the admin it covers the day view with staff and student breakdowns, the drill-down from status
 * to classes, sections and students, and the department staff tab. For teachers and students it
 * covers their own day-by-day records. The user type and ids are written to PreferenceService
 * before each activity is built. The helpers drive the real date picker, click list rows, and
 * flatten list adapters into strings so whole lists can be compared in one assertEquals.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void tearDown() {
        TestDatabase.close();
    }

    @Test
    public void adminDayShowsStaffAndStudentsByStatusAndIsCachedByDate() throws Exception {
        Activity activity = admin();
        // Month 11 is December, so the date picked is 2 December 2024, the day the stub's data
        // fills in.
        pickDate(activity, R.id.tv_date, 2024, 11, 2);
        // The wait covers both lists so the assertions below see the whole day, not one list
        // updated and the other still pending.
        ServerRule.await(() -> rows(activity, R.id.lv_students).size() == 2 && rows(activity, R.id.lv_absent).size() == 1);
        assertEquals("Staff present: 2, absent: 1", text(activity, R.id.tv_staff));
        assertEquals(Arrays.asList("Vikram Nair (Science) - Leave"), rows(activity, R.id.lv_absent));
        // Per-status counts for the day: one present student and three absent.
        assertEquals(Arrays.asList("Present (1)", "Absent (3)"), rows(activity, R.id.lv_students));

        // Without the server, the day comes back from the cache.
        rule.server.stop();
        // A fresh activity with the server stopped, so the day can only come from what the first
        // run stored.
        Activity offline = admin();
        pickDate(offline, R.id.tv_date, 2024, 11, 2);
        ServerRule.await(() -> rows(offline, R.id.lv_absent).size() == 1);
        assertEquals("Staff present: 2, absent: 1", text(offline, R.id.tv_staff));
    }

    @Test
    public void dayWithNoAttendanceShowsNoData() throws Exception {
        Activity activity = admin();
        pickDate(activity, R.id.tv_date, 2024, 11, 2);
        ServerRule.await(() -> rows(activity, R.id.lv_students).size() == 2);
        // 1 December has no records, so this second pick must replace the lists shown for the 2nd.
        pickDate(activity, R.id.tv_date, 2024, 11, 1);
        // The staff text changes to zero counts only when the new day's reply is shown, which
        // separates it from the earlier screen.
        ServerRule.await(() -> rows(activity, R.id.lv_students).isEmpty() && "Staff present: 0, absent: 0".equals(text(activity, R.id.tv_staff)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noStudents).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noAbsent).getVisibility());
    }

    @Test
    public void statusOpensIntoClassesSectionsAndStudents() throws Exception {
        Activity activity = admin();
        pickDate(activity, R.id.tv_date, 2024, 11, 2);
        ServerRule.await(() -> rows(activity, R.id.lv_students).size() == 2);

        // Row 1 is "Absent (3)", which opens the absent students grouped by class.
        click(activity, 1);
        ServerRule.await(() -> "Absent".equals(text(activity, R.id.tv_students)));
        assertEquals(Arrays.asList("Class 1 (2)", "Class 2 (1)"), rows(activity, R.id.lv_students));
        // Row 0 is "Class 1", which opens into its sections.
        click(activity, 0);
        ServerRule.await(() -> rows(activity, R.id.lv_students).contains("Class 1 B (1)"));
        assertEquals(Arrays.asList("Class 1 A (1)", "Class 1 B (1)"), rows(activity, R.id.lv_students));
        // Row 0 is now "Class 1 A", which lists its one absent student.
        click(activity, 0);
        ServerRule.await(() -> rows(activity, R.id.lv_students).equals(Arrays.asList("Diya Shah")));
        // The heading records the path taken, each level joined by " > ".
        assertEquals("Absent > Class 1 > Class 1 A", text(activity, R.id.tv_students));

        // Tapping the heading returns to the top-level status counts.
        activity.findViewById(R.id.tv_students).performClick();
        ServerRule.await(() -> rows(activity, R.id.lv_students).equals(Arrays.asList("Present (1)", "Absent (3)")));
    }

    @Test
    public void departmentTabShowsTheStaffOfTheDepartmentPicked() throws Exception {
        Activity activity = admin();
        pickDate(activity, R.id.tv_departmentDate, 2024, 11, 2);
        // None stored: the server's departments are stored, then listed as read back a little later.
        ServerRule.await(() -> {
            // Moves the looper's clock on each pass so the delayed read-back gets to run. A plain
            // idle only runs what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(activity, R.id.lv_staff).size() == 2;
        });
        Spinner departments = activity.findViewById(R.id.sp_department);
        // Three departments are listed, and the default selection at index 0 holds the two staff
        // checked next.
        assertEquals(3, departments.getCount());
        // Each row is name with code, status, colour and time span. The span is empty when no
        // times exist, as in the leave row.
        assertEquals(Arrays.asList("Anita Rao (EMP007)|Present|#2E7D32|08:05 - 15:40", "Vikram Nair (EMP008)|Leave|#EF6C00|"), rows(activity, R.id.lv_staff));

        // Selecting index 1 reloads the list for that department.
        departments.setSelection(1);
        ServerRule.await(() -> rows(activity, R.id.lv_staff).size() == 1);
        assertEquals("Meera Iyer (EMP009)|Present|#2E7D32|07:55 - 15:30", rows(activity, R.id.lv_staff).get(0));
    }

    @Test
    public void teacherSeesOwnAttendanceByMonth() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
        TeacherAttendanceActivity activity = Robolectric.buildActivity(TeacherAttendanceActivity.class).setup().get();
        // Waits for both the tabs and the day list, since the list is checked through findViewById
        // and may not be in the view tree when the tabs first appear.
        ServerRule.await(() -> activity.tabLayout.getTabCount() == 2 && activity.findViewById(R.id.lv_days) != null);
        // Tabs run from the newest month to the older one.
        assertEquals("December 2024", activity.tabLayout.getTabAt(0).getText());
        assertEquals("November 2024", activity.tabLayout.getTabAt(1).getText());
        assertEquals("Present: 1   Absent: 1   Leave: 0", text(activity, R.id.tv_summary));
        // Days are listed newest first, and the absent day has no time span.
        assertEquals(Arrays.asList("2024-12-03|Absent|#C62828|", "2024-12-02|Present|#2E7D32|08:05 - 15:40"), rows(activity, R.id.lv_days));
    }

    @Test
    public void studentSeesOwnAttendanceAndAdminSeesTheStudentPicked() throws Exception {
        PreferenceService.getInstance().putString("UserType", "student");
        PreferenceService.getInstance().putInt("StudentProfileId", 9001);
        Activity own = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        ServerRule.await(() -> own.findViewById(R.id.tv_summary) != null);
        // The summary counts every day listed below: two present and one absent.
        assertEquals("Present: 2   Absent: 1   Leave: 0", text(own, R.id.tv_summary));
        assertEquals(Arrays.asList("2024-12-03|Present|#2E7D32|", "2024-12-02|Present|#2E7D32|", "2024-11-29|Absent|#C62828|"), rows(own, R.id.lv_days));

        AdminStudentDetailsData data = new AdminStudentDetailsData();
        // With TYPE set to ADMIN_STUDENT_DETAILS, the screen loads the student in DATA, 503,
        // instead of StudentProfileId 9001.
        data.setStudentId("503");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAttendanceActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", data);
        Activity picked = Robolectric.buildActivity(MyAttendanceActivity.class, intent).setup().get();
        ServerRule.await(() -> picked.findViewById(R.id.tv_summary) != null);
        assertEquals("Present: 0   Absent: 1   Leave: 1", text(picked, R.id.tv_summary));
    }

    private static Activity admin() {
        PreferenceService.getInstance().putString("UserType", "admin");
        return Robolectric.buildActivity(AttendanceActivity.class).setup().get();
    }

    private static void pickDate(Activity activity, int dateView, int year, int month, int day) {
        activity.findViewById(dateView).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void click(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.lv_students);
        // Passing a null view with the position as both position and id triggers the list's item
        // click listener for that row.
        list.performItemClick(null, position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's rows as shown: plain text, or an attendance row's parts joined by "|". */
    private static List<String> rows(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Adapter items are either plain strings or String[] parts. Anything else falls back
            // to its toString.
            rows.add(row instanceof String[] ? String.join("|", (String[]) row) : String.valueOf(row));
        }
        return rows;
    }
}
