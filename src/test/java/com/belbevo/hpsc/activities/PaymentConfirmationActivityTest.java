/*
 * Drives the payment confirmation screen under Robolectric against the fake server that ServerRule
 * holds. It runs once with gateway extras handed in directly and once with the intent that the fee
 * screen's pay button starts. Each test builds the activity, waits until the status text is
 * filled, then checks the shown fields. It also checks the receipts and payments lists in the
 * server's data, which change with the outcome. The database is closed after each test so the next
 * one starts fresh.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.ServerRule;
import com.belbevo.hpsc.database.TestDatabase;
import com.belbevo.hpsc.utils.PreferenceService;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.belbevo.hpsc.activities.StudentFeeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentConfirmationActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @After
    public void closeDatabase() {
        TestDatabase.close();
    }

    @Test
    public void aPaidGatewayResultIsReportedAndItsReceiptOpens() throws Exception {
        // The extras make up a gateway answer that this test expects to be reported as paid, with
        // ORDERID, TXNAMOUNT and TXNDATE shown back unchanged.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), PaymentConfirmationActivity.class)
                .putExtra("ORDERID", "101_1765791000").putExtra("TXNAMOUNT", "19750")
                .putExtra("RESPCODE", "01").putExtra("TXNDATE", "15-12-2026 10:30:00");
        PaymentConfirmationActivity activity = Robolectric.buildActivity(PaymentConfirmationActivity.class, result).setup().get();
        TextView status = activity.findViewById(R.id.tvPaymentStatus);
        // The status is filled by an asynchronous step, so the test polls until it has text rather
        // than asserting right after setup.
        ServerRule.await(() -> status.length() > 0);

        assertEquals(activity.getString(R.string.payment_success_message), status.getText().toString());
        assertEquals("101_1765791000", text(activity, R.id.tvTransectionNoData));
        assertEquals("19750", text(activity, R.id.tvAmountData));
        assertEquals("15-12-2026 10:30:00", text(activity, R.id.tvDateTimeData));
        // The last receipt is the one the paid result added: the seed holds five, which the unpaid
        // test below still counts, so a paid result makes six.
        JsonObject receipt = receipts().get(receipts().size() - 1).getAsJsonObject();
        assertEquals(6, receipts().size());
        assertEquals("101_1765791000", receipt.get("orderid").getAsString());

        TextView link = activity.findViewById(R.id.tvReceipt);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The binding's click guard is open again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The receipt address is built from the server's base URL plus the receipt number, so it
        // only opens after the click guard has been released by idling the looper.
        assertEquals(rule.server.getUrl() + "/mobapps/feereceipt?receiptno=R6", opened.getDataString());
    }

    @Test
    public void theUnpaidAnswerOfThePayButtonIsReportedAsFailed() throws Exception {
        PreferenceService.getInstance().putInt("StudentProfileId", 101);
        // The fee screen loads the fees of profile 101 first, and the pay button is tapped only
        // once it has turned enabled.
        StudentFeeActivity fees = Robolectric.buildActivity(StudentFeeActivity.class).setup().get();
        ServerRule.await(() -> fees.findViewById(R.id.btn_pay).isEnabled());
        fees.findViewById(R.id.btn_pay).performClick();
        // The pay button's started intent targets the confirmation screen and is reused as is to
        // build it, carrying whatever extras the fee screen put in.
        Intent result = shadowOf(fees).getNextStartedActivity();
        assertEquals(PaymentConfirmationActivity.class.getName(), result.getComponent().getClassName());

        // The time is taken before the screen is built because the shown date-time is the current
        // one. If the minute turns over meanwhile, the check below also accepts the later minute.
        String before = now();
        PaymentConfirmationActivity activity = Robolectric.buildActivity(PaymentConfirmationActivity.class, result).setup().get();
        TextView status = activity.findViewById(R.id.tvPaymentStatus);
        ServerRule.await(() -> status.length() > 0);

        assertEquals(activity.getString(R.string.payment_fail_message), status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvReceipt).getVisibility());
        assertEquals("19750", text(activity, R.id.tvAmountData));
        // Only the prefix is fixed: the order id starts with the profile id set above, and the
        // rest varies from run to run.
        assertTrue(text(activity, R.id.tvTransectionNoData).startsWith("101_"));
        String shown = text(activity, R.id.tvDateTimeData);
        assertTrue(shown, shown.startsWith(before) || shown.startsWith(now()));
        // A failed payment adds no receipt, so the count stays at the seed's five. The server
        // instead records the payment with the response code checked next.
        assertEquals(5, receipts().size());
        JsonArray payments = rule.server.data.getAsJsonObject("fees").getAsJsonArray("payments");
        assertEquals("400", payments.get(0).getAsJsonObject().get("responsecode").getAsString());
    }

    /**
     * Minute precision, with no seconds, so the shown date-time can be compared as a prefix.
     */
    private static String now() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
    }

    /**
     * Reads the live server data on each call, so callers see receipts added while the test ran.
     */
    private JsonArray receipts() {
        return rule.server.data.getAsJsonObject("fees").getAsJsonArray("receipts");
    }
}
