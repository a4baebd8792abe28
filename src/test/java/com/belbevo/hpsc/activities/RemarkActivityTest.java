/*
 * Exercises the remarks screen for a student, for a parent with no remarks and for a teacher who
 * sends one, against the ServerRule fake server. The screen saves fetched remarks into the local
 * database under the REMARK tag and re-reads them after a delay. The helpers therefore poll
 * DatabaseOperations until the rows appear, then advance the main looper past that delay before
 * checking the RecyclerView's children. The database is closed after every test.
 */
package com.belbevo.hpsc.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.Employee;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemarkActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void tearDown() {
        TestDatabase.close();
    }

    /** The rows a DatabaseOperations query reads. */
    static List<?> query(int queryId, String tag) throws Exception {
        // A one-element array lets the asynchronous callback hand its list back out of the lambda;
        // null means the query has not answered yet.
        List<?>[] result = {null};
        DatabaseOperations.queryAsync(list -> result[0] = list, queryId, tag);
        ServerRule.await(() -> result[0] != null);
        return result[0];
    }

    static int rows(int queryId, String tag) throws Exception {
        return query(queryId, tag).size();
    }

    static int remarkRows() throws Exception {
        // The string resource id serves as the query's key, and the REMARK tag picks the remark
        // rows.
        return rows(R.string.getRemarkData, "REMARK");
    }

    /** Lets the 300 ms delay before the re-read pass, then lays the list out. */
    static void showList(RecyclerView list, int count) throws Exception {
        // Moves the main looper's clock the full 300 ms first so the re-read runs. It then steps
        // 20 ms at a time until layout has produced exactly count rows, because the clock only
        // moves when the test advances it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getChildCount() == count;
        });
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void studentSeesOnlyTheViewPageWithTheirRemarks() throws Exception {
        PreferenceService.getInstance().putString("UserType", "student");
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();

        // A student gets the view page alone, so the tab strip is hidden and the pager holds one
        // page.
        assertEquals(View.GONE, activity.tabs.getVisibility());
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        // Profile 101 has one seeded remark. Waiting on the database first keeps the layout step
        // from racing the save.
        ServerRule.await(() -> remarkRows() == 1);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        showList(list, 1);
        assertEquals("Excellent science project", text(list.getChildAt(0), R.id.tv_remark));
        assertEquals("Academics - Appreciation", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aReplyWithoutARemarkListShowsNoData() throws Exception {
        PreferenceService.getInstance().putString("UserType", "parent");
        // Profile 999 is absent from the seed, so the reply carries no remark list, the screen
        // shows its no-data toast and no rows are saved.
        PreferenceService.getInstance().putInt("StudentProfileId", 999);
        Robolectric.buildActivity(RemarkActivity.class).setup();

        ServerRule.await(() -> "No data available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, remarkRows());
    }

    @Test
    public void teacherSendsARemarkThatTheViewPageThenLists() throws Exception {
        PreferenceService.getInstance().putString("UserType", "teacher");
        PreferenceService.getInstance().putInt("EmployeeId", 7);
        // the seed's teacher, as the login stores them
        JsonObject login = rule.server.data.getAsJsonObject("logins").getAsJsonObject("9876500001");
        // The user object is stored under the DELETE_ALL tag, and the wait confirms exactly one
        // user row before the screen starts.
        DatabaseOperations.saveObject(new Gson().fromJson(login.get("user"), Employee.class), "DELETE_ALL");
        ServerRule.await(() -> rows(R.string.getUser, "") == 1);

        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        // Teachers get two pages: index 0 views remarks and index 1 sends them.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        ServerRule.await(() -> remarkRows() == 1);
        activity.viewPager.setCurrentItem(1);
        Spinner types = activity.findViewById(R.id.sp_type);
        // The type spinner is filled asynchronously. Two entries are expected, and position 1 is
        // the type whose title the new row shows later.
        ServerRule.await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        types.setSelection(1);

        // Tapping the students field starts a search picker for a result. The picker is built from
        // the captured intent, item 1 is chosen, and its result is fed back so the field shows the
        // chosen student.
        activity.findViewById(R.id.tv_students).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ServerRule.await(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(CommonSearchSpinnerActivity.class.getName(), picker.intent.getComponent().getClassName());
        CommonSearchSpinnerActivity search = Robolectric.buildActivity(CommonSearchSpinnerActivity.class, picker.intent).setup().get();
        ListView students = search.findViewById(R.id.lv_items);
        assertEquals(3, students.getAdapter().getCount());
        students.performItemClick(null, 1, 1);
        search.findViewById(R.id.btn_done).performClick();
        shadow.receiveResult(picker.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("Arjun Singh", ((TextView) activity.findViewById(R.id.tv_students)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("Forgot homework twice");
        activity.findViewById(R.id.btn_send).performClick();
        ServerRule.await(() -> "Remark saved".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds the seeded remark plus the one just sent.
        assertEquals(2, rule.server.data.getAsJsonArray("remarks").size());

        ServerRule.await(() -> remarkRows() == 2);
        // After sending, the pager is back on the view page, whose list grows to two rows with the
        // new remark last.
        assertEquals(0, activity.viewPager.getCurrentItem());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        showList(list, 2);
        View row = list.getChildAt(1);
        assertEquals("Forgot homework twice", text(row, R.id.tv_remark));
        assertEquals("Behaviour - Needs attention", text(row, R.id.tv_title));
        assertTrue(text(row, R.id.tv_detail).startsWith("Arjun Singh (6-B)"));
    }
}
