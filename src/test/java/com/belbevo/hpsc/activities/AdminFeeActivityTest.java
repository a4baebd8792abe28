/*
 * Checks the admin fee dashboard against the school server stub. It covers today's collection
 * summary, the two weekly line charts with their date range, the empty-range state, and the retry
 * path after a failed load. Each test builds AdminFeeActivity and waits with ServerRule.await for
 * the asynchronous loads to appear in views. It then reads the charts out of the
 * FeeChartViewFragment instances by their fragment ids. pickToDate drives the real date picker
 * dialog, so the activity reacts as it would to a user's choice.
 */
package com.belbevo.hpsc.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.fragments.FeeChartViewFragment;
import com.belbevo.hpsc.utils.AppUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.belbevo.hpsc.activities.StudentFeeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminFeeActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    @Test
    public void chartsTheWeeksCollectionAndAdmissionsAndTodaysCollection() throws Exception {
        // A receipt dated today, added to the stub before the activity is built, so the first load
        // counts it as one payment of 1200.
        JsonObject paidToday = new JsonObject();
        paidToday.addProperty("studentprofileid", 102);
        paidToday.addProperty("receiptno", "R9");
        paidToday.addProperty("date", AppUtil.getCurrentDate("dd-MM-yyyy"));
        paidToday.addProperty("payable_amount", "1200");
        paidToday.addProperty("paymenttype", "Online");
        rule.server.data.getAsJsonObject("fees").getAsJsonArray("receipts").add(paidToday);
        AdminFeeActivity activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
        TextView today = activity.findViewById(R.id.tv_todayFee);
        // The summary text stays empty until the reply is shown, so any length means the load
        // finished.
        ServerRule.await(() -> today.length() > 0);
        assertEquals("Today's collection: 1200 (1 payments)", today.getText().toString());

        // DatePickerDialog months are zero-based: 11 is December, so the picked end date is
        // 10-12-2026.
        pickToDate(activity, 2026, 11, 10);
        LineChart fees = chart(activity, R.id.fee_chart), admissions = chart(activity, R.id.admission_chart);
        // The wait is on a date from the new range rather than on non-null data, because both
        // charts already hold the default week from the first load.
        ServerRule.await(() -> fees.getData() != null && fees.getData().getXVals().contains("04-12-2026")
                && admissions.getData() != null && admissions.getData().getXVals().contains("04-12-2026"));
        assertEquals(View.VISIBLE, fees.getVisibility());

        // The range ends on the picked day and starts six days earlier: 10 minus 6 is 4, giving
        // seven days inclusive.
        assertEquals("From : 04-12-2026 To 10-12-2026", text(activity, R.id.tv_dateRange));
        LineData data = fees.getData();
        assertEquals(Arrays.asList("04-12-2026", "05-12-2026", "06-12-2026", "07-12-2026", "08-12-2026", "09-12-2026", "10-12-2026"), data.getXVals());
        LineDataSet cash = (LineDataSet) data.getDataSets().get(0);
        assertEquals("Cash", cash.label);
        assertEquals(2, data.getDataSets().size());
        // Index 3 is the fourth x value, 07-12-2026, in the cash series.
        assertEquals(21000f, cash.entries.get(3).value, 0);
        // The line and its fill must both use the first chart colour resource.
        int colour = activity.getResources().getColor(R.color.chart_line_1, null);
        assertEquals(colour, cash.color);
        assertEquals(colour, cash.fillColor);
        assertEquals(2, admissions.getData().getDataSets().size());
    }

    @Test
    public void anEmptyDateRangeShowsNoChart() throws Exception {
        AdminFeeActivity activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
        LineChart fees = chart(activity, R.id.fee_chart);
        ServerRule.await(() -> fees.getData() != null);
        LineData first = fees.getData();

        // Month 0 is January, so this asks for the week ending 10-01-2020, which the test expects
        // to come back empty.
        pickToDate(activity, 2020, 0, 10);
        // Compares by identity with the first LineData: any new data object means the second load
        // landed, even if it holds no points.
        ServerRule.await(() -> fees.getData() != first);

        assertTrue(fees.getData().getXVals().isEmpty());
        assertEquals(View.GONE, fees.getVisibility());
        // tv_noData is found through the chart's parent, so this is the message inside the fee
        // fragment rather than one elsewhere on the screen.
        TextView noData = ((View) fees.getParent()).findViewById(R.id.tv_noData);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(activity.getString(R.string.noData), noData.getText().toString());
    }

    @Test
    public void aFailedLoadOffersTapHereToRetry() throws Exception {
        // Removing the active network makes the first load fail. The real info is kept so it can
        // be put back.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdminFeeActivity activity = Robolectric.buildActivity(AdminFeeActivity.class).setup().get();
        LineChart fees = chart(activity, R.id.fee_chart);
        TextView retry = ((View) fees.getParent()).findViewById(R.id.tv_noData);
        ServerRule.await(() -> retry.getText().toString().equals(activity.getString(R.string.tap_here_to_retry)));

        // The network is restored before the tap so the retried load can succeed.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        ServerRule.await(() -> fees.getData() != null);
        // With no date picked, the range is the last seven days ending today.
        assertEquals("From : " + AppUtil.getDateAfterDays(-6, "dd-MM-yyyy") + " To " + AppUtil.getCurrentDate("dd-MM-yyyy"),
                text(activity, R.id.tv_dateRange));
    }

    private static LineChart chart(AdminFeeActivity activity, int fragmentId) {
        // Every chart fragment's view has its chart under R.id.chart, so the fragment id decides
        // which chart is returned.
        return ((FeeChartViewFragment) activity.getSupportFragmentManager().findFragmentById(fragmentId)).getView().findViewById(R.id.chart);
    }

    private static void pickToDate(AdminFeeActivity activity, int year, int month, int day) {
        // Tapping the range text opens the picker, and ShadowDialog.getLatestDialog returns that
        // dialog.
        activity.findViewById(R.id.tv_dateRange).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
