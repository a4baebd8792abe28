/*
 * Covers the fee screen opened from a cheque bounce push for the stored student and from an
 * admin's student details. Each test waits until the total line is filled, which marks the fee
 * reply as shown. It then checks the fee, fine and instalment lines and whether paying is offered.
 * The text and cached helpers are static so other screen tests can import them.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.FeeInfoDomain;
import com.belbevo.hpsc.utils.PreferenceService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StudentFeeActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    @Test
    public void aChequeBouncePushShowsTheStudentsFeesAndCachesThem() throws Exception {
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), StudentFeeActivity.class)
                .putExtra("TYPE", "Cheque Bounce").putExtra("NOTIFICATION_MESSAGE", "Cheque 4471 bounced");
        StudentFeeActivity activity = Robolectric.buildActivity(StudentFeeActivity.class, push).setup().get();
        TextView total = activity.findViewById(R.id.tv_total);
        // The total line is filled from the server's reply, so the test polls until it has text.
        ServerRule.await(() -> total.length() > 0);

        // The total matches the listed fees and fine: 15000 + 4500 + 250 = 19750.
        assertEquals("Total due: 19750", total.getText().toString());
        // The push's message is shown as it arrived.
        assertEquals("Cheque 4471 bounced", text(activity, R.id.tv_message));
        assertEquals("Tuition fee, term 3: 15000 (due 10-12-2026)\nTransport fee, term 3: 4500 (due 10-12-2026)", text(activity, R.id.tv_fees));
        assertEquals("Late payment: 250 (due 20-12-2026)", text(activity, R.id.tv_fines));
        assertTrue(text(activity, R.id.tv_instalments).contains("Term 4: 19500 (due 10-03-2027)"));
        assertTrue(activity.findViewById(R.id.btn_pay).isEnabled());

        // The fee reply is also saved locally, and its cached row holds both fee lines in feedata.
        ServerRule.await(() -> !cached(R.string.getFeesData).isEmpty());
        assertEquals(2, ((FeeInfoDomain) cached(R.string.getFeesData).get(0)).feedata.size());
    }

    @Test
    public void theAdminSeesTheStudentOfItsDataWithoutPaying() throws Exception {
        // Admin mode passes the student as a parcelable with only the student id set.
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentId("5002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentFeeActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        StudentFeeActivity activity = Robolectric.buildActivity(StudentFeeActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_total);
        ServerRule.await(() -> total.length() > 0);

        assertEquals("Total due: 0", total.getText().toString());
        assertEquals("Term 4: 21000 (due 10-03-2027)", text(activity, R.id.tv_instalments));
        // For admin mode the action row is hidden, so no payment can start.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_actions).getVisibility());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows a query of the local database gives now. */
    static List<?> cached(int queryId) throws Exception {
        // A one-element array carries the asynchronous callback's list back; null means the query
        // has not answered yet.
        List<?>[] rows = {null};
        DatabaseOperations.queryAsync(list -> rows[0] = list, queryId, "");
        ServerRule.await(() -> rows[0] != null);
        return rows[0];
    }
}
