/*
 * Exercises the fee receipt screen under Robolectric against the server that ServerRule provides.
 * Setup saves a student and waits for the user data to be cached. It then builds the activity and
 * steps the main looper until the list shows two receipts. One test checks the second row's text,
 * and that tapping it starts a view intent for that receipt on the server. The other test removes
 * the network, fires the pull-to-refresh listener, and expects the spinner to stop and a
 * no-internet toast to appear.
 */
package com.belbevo.hpsc.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.domains.Student;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeeReceiptActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private FeeReceiptActivity activity;
    private RecyclerView list;

    @Before
    public void openTheStudentsReceipts() throws Exception {
        Student student = new Student();
        student.studentprofileid = 101;
        student.academciyearid = "12";
        student.classid = 3;
        // The student must be in the database before the activity is built, because nothing here
        // saves it later.
        DatabaseOperations.saveObject(student, "DELETE_ALL");
        // Saving alone is not the whole precondition: setup also waits until the cache read
        // through StudentFeeActivityTest.cached for R.string.getUser holds something.
        ServerRule.await(() -> !StudentFeeActivityTest.cached(R.string.getUser).isEmpty());

        activity = Robolectric.buildActivity(FeeReceiptActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The screen reads the saved receipts back 300 ms after saving them.
        ServerRule.await(() -> {
            // Each poll moves the main looper's clock by 100 ms, so the delayed read is reached
            // after about three polls. Without moving the clock, the delayed read would never run
            // and the item count would stay below 2.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return list.getAdapter().getItemCount() == 2;
        });
    }

    @After
    public void closeDatabase() {
        // JUnit runs @After methods after every test, including failed ones.
        TestDatabase.close();
    }

    @Test
    public void listsTheReceiptsAndATapOpensItsFile() {
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noData).getVisibility());
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views;
        // before layout, getChildAt would find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View second = list.getChildAt(1);
        assertEquals("Receipt R2", ((TextView) second.findViewById(R.id.tv_receiptNo)).getText().toString());
        assertEquals("19500 by Cheque", ((TextView) second.findViewById(R.id.tv_amount)).getText().toString());

        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The expected address is the server's URL followed by the receipt path, carrying the same
        // receipt number, R2, that the row shows.
        assertEquals(rule.server.getUrl() + "mobapps/feereceipt?receiptno=R2", opened.getDataString());
    }

    @Test
    public void aRefreshOfflineStopsSpinning() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the activity is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.srl_swipeToRefresh);
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection and onRefresh is called directly, as a swipe would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);

        // The spinner is started first, so the later assertFalse shows that the offline path
        // turned it off rather than it never having started.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();

        assertFalse(refresh.isRefreshing());
        assertEquals(activity.getString(R.string.slow_internet_or_no_internet_alert), ShadowToast.getTextOfLatestToast());
    }
}
