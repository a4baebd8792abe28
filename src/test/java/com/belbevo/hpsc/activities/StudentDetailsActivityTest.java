/*
 * Opens the student details screen as an admin, with one server student record passed as JSON. It
 * checks the shown fields, then expands the tiles and taps three of them. The expected tiles are
 * the dashboard items whose keys are in STUDENT_TILES, in dashboard order, followed by an admin
 * visitors tile. The test rebuilds that key list to find each tile's adapter position. Each tap is
 * checked by the screen it starts and the student data it hands on.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.DashboardItem;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentDetailsActivityTest {
    /**
     * Keys the details screen may show for a student; filtering the dashboard items by them
     * reproduces the screen's tile order.
     */
    private static final List<String> STUDENT_TILES = Arrays.asList("library", "results", "homework", "fee", "remarks",
            "admin_visitors", "attendance", "attender", "teacher_leaves", "transport", "achievements", "communication");

    @Rule
    public ServerRule rule = new ServerRule();

    private static String text(StudentDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStudentAndItsTilesOpenTheirScreensForIt() throws Exception {
        PreferenceService.getInstance().putString("UserType", "admin");
        // Record 1 is the seeded student with profile 102, sent as a JSON string in DATA.
        String json = rule.server.data.getAsJsonArray("studentRecords").get(1).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailsActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", json);
        StudentDetailsActivity activity = Robolectric.buildActivity(StudentDetailsActivity.class, intent).setup().get();

        assertEquals("Arjun Singh", text(activity, R.id.tv_nameTextView));
        assertEquals("A-1002", text(activity, R.id.tv_admsnNoVal));
        assertEquals("6-B", text(activity, R.id.tv_classData));
        // A missing father's name is shown as N/A.
        assertEquals("N/A", text(activity, R.id.tv_fatherName));
        assertEquals("Mrs. Meena Singh", text(activity, R.id.tv_motherName));

        // Tapping more swaps the student info panel for the tile panel.
        activity.btnMore.performClick();
        assertEquals(View.VISIBLE, activity.ll_main.getVisibility());
        assertEquals(View.GONE, activity.llStudentInfo.getVisibility());
        List<String> keys = new ArrayList<>();
        for (DashboardItem item : AppUtil.getDashboardItems(activity))
            if (STUDENT_TILES.contains(item.getKey()))
                keys.add(item.getKey());
        // The key is appended last to match the extra tile that follows the filtered ones; indexOf
        // would find an earlier copy first.
        keys.add("admin_visitors");
        RecyclerView tiles = activity.recyclerView;
        assertEquals(keys.size(), tiles.getAdapter().getItemCount());
        // View holders exist only after layout, so the looper runs briefly before
        // findViewHolderForAdapterPosition is used.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        tiles.findViewHolderForAdapterPosition(keys.indexOf("remarks")).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ADMIN_STUDENT_DETAILS", started.getStringExtra("TYPE"));
        // The remarks screen receives the student as a parcelable AdminStudentDetailsData, not the
        // JSON the details screen was given.
        assertEquals("102", ((AdminStudentDetailsData) started.getParcelableExtra("DATA")).getStudentProfileId());

        tiles.findViewHolderForAdapterPosition(keys.indexOf("attender")).itemView.performClick();
        assertEquals(AttenderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The attender tile instead stores the student's profile id in preferences before its
        // screen starts.
        assertEquals(102, PreferenceService.getInstance().getInt("StudentProfileId"));

        // the student's inbox as the student's own (profile 102) lists it
        tiles.findViewHolderForAdapterPosition(keys.indexOf("communication")).itemView.performClick();
        // The started intent is replayed into a real inbox activity so its list, loaded for
        // profile 102, can be checked.
        ListView inbox = Robolectric.buildActivity(CommunicationInboxActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(R.id.lv_messages);
        ServerRule.await(() -> inbox.getAdapter().getCount() == 1);
        assertEquals("Sports day", ((MessageResponseModel.Message) inbox.getAdapter().getItem(0)).getSubject());
    }

    @After
    public void tearDown() {
        TestDatabase.close();
    }
}
