/*
 * Drives the homework, news, library, transport, vehicle tracking, results and visitor screens
 * against the ServerRule server. Each is opened from a push type, a tile or an admin's student
 * data. Screens that keep the user's own records save them locally and re-read them after a 300 ms
 * delay, so stored waits for the saved rows and then advances the looper past that delay. rows
 * lays the list out at a fixed size and reads each row's title and visible detail. open taps a row
 * and fetches the launched address from the server to check the file it serves.
 */
package com.belbevo.hpsc.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.Student;
import com.belbevo.hpsc.domains.VehicleTracking;
import com.belbevo.hpsc.domains.tables.Homework;
import com.belbevo.hpsc.domains.tables.Transport;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentInfoScreensTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Builds the parcelable that admin mode hands to these screens; only the two ids are set.
     */
    private static AdminStudentDetailsData student(String profileId, String studentId) {
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentProfileId(profileId);
        student.setStudentId(studentId);
        return student;
    }

    /**
     * Waits until the user's own records the screen saved are stored, then lets the 300 ms pass
     * after which the screen reads them back.
     */
    private static List<?> stored(int queryId, String tag, int count) throws Exception {
        // Waiting for the exact count, not just a non-empty result, makes sure every record is
        // saved before the read-back.
        ServerRule.await(() -> rowsOf(queryId, tag).size() == count);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return rowsOf(queryId, tag);
    }

    /** Waits for the screen's list or its "no data", then gives each row as "title|detail". */
    static List<String> rows(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View noData = activity.findViewById(R.id.tv_noData);
        // Either a non-empty adapter or the visible no-data label means the screen has its answer.
        ServerRule.await(() -> list.getAdapter().getItemCount() > 0 || noData.getVisibility() == View.VISIBLE);
        // The list is measured and laid out by hand at 480 by 4000 pixels so every row of these
        // short lists gets a child view. getChildCount counts only laid-out rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView detail = list.getChildAt(i).findViewById(R.id.tv_detail);
            // A hidden detail adds nothing, so header rows come out as the title alone.
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + (detail.getVisibility() == View.VISIBLE ? "|" + detail.getText() : ""));
        }
        return rows;
    }

    /** Taps row i and gives the address it opened, checking the server serves it. */
    private static String open(Activity activity, int i, String expectedText) throws Exception {
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(i).performClick();
        // Taken from the application's shadow rather than the activity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        try (InputStream in = new URL(opened.getDataString()).openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            assertEquals(expectedText, new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        }
        return opened.getDataString();
    }

    @Test
    public void homeworkPushListsTheClassAndSectionsHomeworkAndOpensItsAttachment() throws Exception {
        Student user = new Student();
        // The stored user's class, section and academic year ids select which homework the server
        // returns.
        user.classid = 1;
        user.sectionid = 11;
        user.academciyearid = "12";
        // The user row must be saved before the screen starts, which the wait on the user query
        // confirms.
        DatabaseOperations.saveObject(user, "DELETE_ALL");
        ServerRule.await(() -> !StudentFeeActivityTest.cached(R.string.getUser).isEmpty());

        Activity activity = Robolectric.buildActivity(HomeworkActivity.class, intent(HomeworkActivity.class).putExtra("TYPE", "Student Homework")).setup().get();
        // Both assignments are saved under the ASSIGNMENTS tag, which each row also keeps as its
        // type.
        List<?> stored = stored(R.string.getAssignment, "ASSIGNMENTS", 2);
        assertEquals("ASSIGNMENTS", ((Homework) stored.get(0)).type);
        assertEquals(Arrays.asList("Mathematics: Fractions|Exercises 3.1 to 3.4\nDeadline: 14/12/2026",
                "English: Essay|One page on the monsoon\nDeadline: 16/12/2026"), rows(activity));
        assertEquals(rule.server.getUrl() + "mobapps/homeworkfile?id=1",
                open(activity, 0, "Fractions\n1. Add 1/2 and 1/3.\n2. Take 1/4 from 2/3.\n"));
    }

    @Test
    public void homeworkForTheClassAndSectionInData() throws Exception {
        // Admin mode takes class, section and year from the parcelable instead of a stored user,
        // which selects a different section's homework.
        AdminStudentDetailsData section = new AdminStudentDetailsData();
        section.setClassId("1");
        section.setSectionId("12");
        section.setAcademicYearId("12");
        Intent intent = intent(HomeworkActivity.class).putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", section);
        assertEquals(Arrays.asList("Science: Plant cells|Draw and label a plant cell\nDeadline: 15/12/2026"),
                rows(Robolectric.buildActivity(HomeworkActivity.class, intent).setup().get()));
    }

    @Test
    public void newsPushListsTheNewsNewestFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(NewsActivity.class, intent(NewsActivity.class).putExtra("ACTION_TYPE", "News")).setup().get();
        // Two news items are saved, and the list shows them newest first.
        stored(R.string.getNews, "", 2);
        assertEquals(Arrays.asList("Annual day|12/12/2026\nAnnual day is on 19 December at 5 pm.",
                "Science fair|02/12/2026\nProjects are due by the 20th."), rows(activity));
    }

    @Test
    public void libraryPushListsTheBooksIssuedWithTheirDatesAndFines() throws Exception {
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        Activity activity = Robolectric.buildActivity(LibraryInfoActivity.class, intent(LibraryInfoActivity.class).putExtra("TYPE", "Issue Book")).setup().get();
        // The second row is a returned book, whose detail joins the issue, due and return dates
        // with its fine.
        stored(R.string.getLibraryData, "", 2);
        List<String> rows = rows(activity);
        assertEquals(2, rows.size());
        assertEquals("Swami and Friends|Issued: 01/11/2026, due: 15/11/2026\nReturned: 20/11/2026\nFine: 10", rows.get(1));
    }

    @Test
    public void transportTileShowsTheRoutesStopsTimesAndCrew() throws Exception {
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        Activity activity = Robolectric.buildActivity(TransportDetailActivity.class).setup().get();
        // Transport is saved as one row carrying the seat number, and the screen splits it into
        // pickup, drop and crew rows.
        assertEquals("12", ((Transport) stored(R.string.getTransport, "", 1).get(0)).seatno);
        assertEquals(Arrays.asList("Pickup|Route 1, Lake Road\nStop: Lake Road gate at 07:10",
                "Drop|Route 2, Hill Street\nStop: Hill Street corner at 14:45",
                "Driver|Ramesh Kumar, 9800000001", "Conductor|Suresh Pal, 9800000002", "Attendant|Lata Joshi, 9800000003"), rows(activity));
    }

    @Test
    public void vehicleTrackingShowsThePositionsHandedInOrFetched() throws Exception {
        ArrayList<VehicleTracking.VehicleTrackingData> handedIn = new ArrayList<>(Arrays.asList(
                new VehicleTracking.VehicleTrackingData("12.90", "77.50", "06:55")));
        // Positions handed in with the intent are shown as given, with the time as title and
        // latitude and longitude as detail.
        Intent intent = intent(VehicleTrackingActivity.class).putParcelableArrayListExtra("LAT_LONG_DATA", handedIn)
                .putExtra("ACTION_TYPE", "VEHICLE_ROUTE_BY_LAT_LANG");
        assertEquals(Arrays.asList("06:55|12.90, 77.50"), rows(Robolectric.buildActivity(VehicleTrackingActivity.class, intent).setup().get()));

        // Opened from a transport alert instead, the screen fetches the positions for profile 101
        // from the server.
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        intent = intent(VehicleTrackingActivity.class).putExtra("type", "Transport Alert");
        assertEquals(Arrays.asList("07:02|12.9716, 77.5946", "07:08|12.9750, 77.6010"),
                rows(Robolectric.buildActivity(VehicleTrackingActivity.class, intent).setup().get()));
    }

    @Test
    public void aStudentWithoutTransportHasNoVehiclePositions() throws Exception {
        // Profile 102 has no transport, so the screen shows its no-data label and hides the list.
        PreferenceService.getInstance().putInt("StudentProfileId", 102);
        Activity activity = Robolectric.buildActivity(VehicleTrackingActivity.class, intent(VehicleTrackingActivity.class).putExtra("type", "Transport Alert")).setup().get();
        assertEquals(0, rows(activity).size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void resultsOfTheStudentInDataByGroupOpenAReportsFile() throws Exception {
        AdminStudentDetailsData student = student("101", "5001");
        student.setAcademicYearId("12");
        Intent intent = intent(ResultActivity.class).putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        Activity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // Results are grouped by term. Each term is a header row with no detail, followed by its
        // report rows, so index 4 is the second term's report card.
        assertEquals(Arrays.asList("Term 1", "Report card|Grade A", "Attendance|96%", "Term 2", "Report card|Grade A+"), rows(activity));
        assertEquals(rule.server.getUrl() + "mobapps/reportfile?id=3", open(activity, 4, "Term 2 report card\nMathematics: A1\nEnglish: A1\n"));
    }

    @Test
    public void visitorsOfTheStudentInDataWithTimesPurposeAndStatus() throws Exception {
        // Only the profile id is passed; an empty out time prints as nothing after its label.
        Intent intent = intent(AdminVisitorActivity.class).putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student("102", null));
        Activity activity = Robolectric.buildActivity(AdminVisitorActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Nisha Sen|Early pickup\nIn: 11/12/2026 12:30, out: \nStatus: Pending"), rows(activity));
        // Another student's visitors are not kept as the user's own.
        assertEquals(0, rowsOf(R.string.getMeetingRemark, "").size());
    }

    private static List<?> rowsOf(int queryId, String tag) throws Exception {
        // A one-element array carries the asynchronous callback's list back; null means the query
        // has not answered yet.
        List<?>[] rows = {null};
        DatabaseOperations.queryAsync(list -> rows[0] = list, queryId, tag);
        ServerRule.await(() -> rows[0] != null);
        return rows[0];
    }
}
