/*
 * Robolectric tests for the student search screen and for the dashboard tile that leads to it. The
 * search test waits for the section spinner to fill, then enters a name, picks a section and
 * presses search. It checks the single matching row, then taps it and inspects the Intent that
 * starts StudentDetailsActivity. A second test shows that AppUtil.getDashboardItems includes the
 * admin_students tile only when the stored UserType is admin. A third checks that a search with no
 * matches leaves an empty list and shows the no-data view.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentSearchActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Rule
    public DatabaseRule database = new DatabaseRule();

    @Test
    public void findsStudentsByNameAndSectionAndOpensThePickedOne() throws Exception {
        // a fresh login: no sections stored, they are fetched
        StudentSearchActivity activity = Robolectric.buildActivity(StudentSearchActivity.class).setup().get();
        Spinner sections = activity.findViewById(R.id.sp_section);
        // Sections arrive asynchronously, so the test waits for all four entries. Only then does
        // setSelection(2) refer to an item that is really loaded.
        database.await(() -> sections.getAdapter().getCount() == 4);

        ((EditText) activity.findViewById(R.id.et_name)).setText("a");
        // Name "a" and the section at index 2 together narrow the results to exactly one student.
        sections.setSelection(2);
        activity.findViewById(R.id.btn_search).performClick();
        ListView list = activity.findViewById(R.id.lv_students);
        // The list's adapter stays null until the search response is handled, so a non-null
        // adapter marks the results as in.
        ServerRule.await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Arjun Singh (6-B)", list.getAdapter().getItem(0));

        // A null view and id 0 are enough here, because only the position reaches the item-click
        // listener.
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ADMIN_STUDENT_DETAILS", started.getStringExtra("TYPE"));
        // A contains check pins just the profile id inside the DATA JSON and leaves every other
        // field free to change.
        assertTrue(started.getStringExtra("DATA").contains("\"studentprofileid\":\"102\""));
    }

    @Test
    public void onlyTheAdminsDashboardHasTheStudentsTile() {
        // Both checks run in the same process, so getDashboardItems must read UserType from
        // preferences on every call for the result to flip between them.
        PreferenceService.getInstance().putString("UserType", "teacher");
        assertFalse(keys().contains("admin_students"));
        PreferenceService.getInstance().putString("UserType", "admin");
        assertTrue(keys().contains("admin_students"));
    }

    /**
     * Flattens the dashboard items into their keys so the tests can check for one tile with
     * contains.
     */
    private static List<String> keys() {
        List<String> keys = new ArrayList<>();
        for (DashboardItem item : AppUtil.getDashboardItems(RuntimeEnvironment.getApplication()))
            keys.add(item.getKey());
        return keys;
    }

    @Test
    public void aSearchThatFindsNobodySaysSo() throws Exception {
        StudentSearchActivity activity = Robolectric.buildActivity(StudentSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Nobody");
        activity.findViewById(R.id.btn_search).performClick();
        ListView list = activity.findViewById(R.id.lv_students);
        ServerRule.await(() -> list.getAdapter() != null);
        // The list still gets an adapter when nothing matches, so the await ends and the count can
        // be zero.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noData).getVisibility());
    }
}
