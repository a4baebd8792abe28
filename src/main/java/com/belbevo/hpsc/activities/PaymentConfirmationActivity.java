/*
 * Shows the outcome of a payment that was handed to this screen through intent extras and, unless
 * the result is already known to be a success, reports it to the server and displays the server's
 * verdict. onCreate binds the views first. loadIntentData then gathers the order id, amount,
 * response code, date, hash and message from whichever extras are present. applyFonts styles the
 * labels, and fetchPaymentStatus either calls the payment-status service or fills the screen
 * directly. The success flag and redirectPath set along that path decide what a tap on the receipt
 * text does.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airpay.airpaysdk_simplifiedotp.Transaction;
import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.services.PaymentService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.LogUtils;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentConfirmationActivity extends BaseActivity {

    @BindView(R.id.tvPaymentStatus)
    TextView tvPaymentStatus;
    @BindView(R.id.tvTransectionNo)
    TextView tvTransectionNo;
    @BindView(R.id.tvTransectionNoData)
    TextView tvTransectionNoData;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAmountData)
    TextView tvAmountData;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvDateTimeData)
    TextView tvDateTimeData;
    @BindView(R.id.tvReceipt)
    TextView tvReceipt;
    @BindView(R.id.btnOk)
    Button btnOk;
    /**
     * These start as empty strings so that a value no extra supplies stays empty rather than null
     * when it is shown or sent to the server.
     */
    private String orderId = "";
    private String amount = "";
    private String responseCode = "";
    private String dateTime = "";
    private String hash = "";
    private String responseMessage = "";
    private String atomPaymentData = "";
    /**
     * Set only from the redirect_path key of the server reply, so it stays null when success is
     * true or the reply never arrives, and a receipt tap then does nothing.
     */
    private String redirectPath;
    private String userType;
    private String onGoingPaymentInfo;
    /**
     * Set only in the AIRPAY_RESPONSE_MESSAGE branch; when true, the server update is skipped and
     * a receipt tap is ignored.
     */
    private boolean success = false;

    /**
     * Reads each known group of extras in a fixed order, and each later group overwrites what an
     * earlier one set, so the last source present wins: with ORDERID "A1" and ATOM_PAYMENT_DATA
     * {"mer_txn":"B2"}, orderId ends as "B2".
     */
    private void loadIntentData() {

        userType = PreferenceService.getInstance().getString("UserType");
        onGoingPaymentInfo = PreferenceService.getInstance().getString("OnGoingPaymentInfo");
        Intent paymentIntent = getIntent();
        // The payment_id extra is a JSON string. Only the keys present in it replace the defaults,
        // and a malformed string is logged and leaves all five fields unchanged.
        if (paymentIntent.hasExtra("payment_id")) {
            String payID = paymentIntent.getStringExtra("payment_id");
            System.out.println(":::::: HDFC Payment Response: " + payID);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(payID);
                if (jsonObject.has("ResponseCode"))
                    responseCode = jsonObject.optString("ResponseCode");
                if (jsonObject.has("Amount"))
                    amount = jsonObject.optString("Amount");
                if (jsonObject.has("MerchantRefNo"))
                    orderId = jsonObject.optString("MerchantRefNo");
                if (jsonObject.has("ResponseMessage"))
                    responseMessage = jsonObject.optString("ResponseMessage");
                if (jsonObject.has("DateCreated"))
                    dateTime = jsonObject.optString("DateCreated");

                System.out.println(":::::: Complete Response:  " + (new Gson().toJson(jsonObject)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println(":::::: HDFC Response:  message:" + responseMessage + ", orderId: " + orderId + ", Amount: " + amount);

        }

        // These plain string extras override any values taken from payment_id.
        if (paymentIntent.hasExtra("ORDERID"))
            orderId = paymentIntent.getStringExtra("ORDERID");
        if (paymentIntent.hasExtra("TXNAMOUNT"))
            amount = paymentIntent.getStringExtra("TXNAMOUNT");
        if (paymentIntent.hasExtra("RESPCODE"))
            responseCode = paymentIntent.getStringExtra("RESPCODE");
        if (paymentIntent.hasExtra("TXNDATE"))
            dateTime = paymentIntent.getStringExtra("TXNDATE");
        if (paymentIntent.hasExtra("hash"))
            hash = paymentIntent.getStringExtra("hash");

        // ATOM_RESPONSE_MESSAGE is read only when ATOM_PAYMENT_DATA is present as well.
        if (paymentIntent.hasExtra("ATOM_PAYMENT_DATA")) {
            if (paymentIntent.hasExtra("ATOM_RESPONSE_MESSAGE"))
                responseMessage = paymentIntent.getStringExtra("ATOM_RESPONSE_MESSAGE");

            atomPaymentData = paymentIntent.getStringExtra("ATOM_PAYMENT_DATA");
            try {
                // An empty payload skips parsing; otherwise f_code, mer_txn and amt override the
                // code, the order id and the amount.
                if (atomPaymentData.length() > 0) {
                    JSONObject jsonObject = new JSONObject(atomPaymentData);
                    if (jsonObject.has("f_code"))
                        responseCode = jsonObject.getString("f_code");
                    if (jsonObject.has("mer_txn"))
                        orderId = jsonObject.getString("mer_txn");
                    if (jsonObject.has("amt"))
                        amount = jsonObject.getString("amt");

                    System.out.println(":::::: ATOM Response:  message:" + responseMessage + ", orderId: " + orderId + ", Amount: " + amount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (paymentIntent.hasExtra("AIRPAY_RESPONSE_MESSAGE")) {

            Transaction response = (Transaction) paymentIntent.getSerializableExtra("AIRPAY_RESPONSE_MESSAGE");
            if (response != null) {
                // Either test marks success, and both ignore case: STATUS " 200 " passes after
                // trimming, and STATUSMSG "SUCCESS" passes whatever STATUS holds.
                if ((response.getSTATUS() != null && response.getSTATUS().trim().equalsIgnoreCase("200")) || (response.getSTATUSMSG() != null && response.getSTATUSMSG().trim().equalsIgnoreCase("Success"))) {
                    success = true;
                    System.out.println(":::::: my SUCCESS");
                } else System.out.println(":::::: my NO SUCCESS");

                if (response.getMERCHANTTRANSACTIONID() != null)
                    orderId = response.getMERCHANTTRANSACTIONID();

                if (response.getTRANSACTIONAMT() != null)
                    amount = response.getTRANSACTIONAMT();

                if (response.getSTATUS() != null)
                    responseCode = response.getSTATUS();
                // The date shown for this branch is the device's current time in the dd-MM-yyyy
                // HH:mm:ss pattern, taken when the screen loads, not a value from the Transaction.
                dateTime = AppUtil.getCurrentDate("dd-MM-yyyy HH:mm:ss");
                if (response.getSECUREHASH() != null)
                    hash = response.getSECUREHASH();
                if (response.getSTATUSMSG() != null)
                    responseMessage = response.getSTATUSMSG();
                System.out.println(":::::: AIRPAY Response:  message:" + responseMessage + ", orderId: " + orderId + ", Amount: " + amount + ", Response Code: " + responseCode + ", hash: " + hash);
            }
        }

        // This group sets the order id, amount and date only. It leaves responseCode, hash and
        // responseMessage as the earlier groups set them, or empty.
        if (paymentIntent.hasExtra("RAZOR_PAY_ORDER_ID")) {
            orderId = paymentIntent.getStringExtra("RAZOR_PAY_ORDER_ID");
            if (paymentIntent.hasExtra("RAZOR_PAY_AMOUNT"))
                amount = paymentIntent.getStringExtra("RAZOR_PAY_AMOUNT");
            if (paymentIntent.hasExtra("RAZOR_PAY_DATE_TIME"))
                dateTime = paymentIntent.getStringExtra("RAZOR_PAY_DATE_TIME");

            System.out.println(":::::: Razor Pay Response:  OrderId:" + orderId + ", Amount: " + amount + ", dateTime: " + dateTime);
        }
    }

    /**
     * When success is false, the values gathered by loadIntentData are posted to the
     * payment-status service, and the status text waits for its reply. When success is true, the
     * screen is filled at once without a network call.
     */
    private void fetchPaymentStatus() {

        if (!success) {
            if (isNetworkAvailable()) {
                showProgressDialog(this, getString(R.string.getting_data));
                // The arguments are positional: amount, code, order id, message, the fixed values
                // "android" and "1", and then the hash, which is empty unless an extra supplied
                // one.
                Call<String> call = PaymentService.getTextService().updatePaymentStatus(amount, responseCode, orderId,  responseMessage, "android", "1", hash);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                        LogUtils.log("", "::::: Error response: " + t.getMessage());
                        hideProgressDialog();
                        // A failure whose message equals "timeout", in any case, gets the time-out
                        // text; every other failure, including one with a null message, gets the
                        // generic error.
                        showMessage(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        hideProgressDialog();
                        String res = response.body();
                        LogUtils.log("", "::::: Response: " + res);
                        // A null body, which Retrofit returns for an unsuccessful HTTP reply,
                        // shows the no-data message instead.
                        if (res != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                LogUtils.log("", "::::: Updation response: " + jsonObject);

                                // Only a reply with a status key fills the amount, order and date
                                // rows. A status other than success or fail leaves the status text
                                // and the receipt visibility as the layout set them.
                                if (jsonObject.has("status")) {
                                    String status = jsonObject.getString("status");
                                    if (status.equalsIgnoreCase("success")) {
                                        tvReceipt.setVisibility(View.VISIBLE);
                                        tvPaymentStatus.setText(getString(R.string.payment_success_message));
                                    } else if (status.equalsIgnoreCase("fail")) {
                                        tvReceipt.setVisibility(View.GONE);
                                        tvPaymentStatus.setText(getString(R.string.payment_fail_message));
                                    }

                                    // onReceiptClick later opens this path. getString throws
                                    // JSONException if the key is missing; the catch below handles
                                    // it after the status text is already set, so the data rows
                                    // stay unfilled.
                                    redirectPath = jsonObject.getString("redirect_path");
                                    tvAmountData.setText(amount);
                                    tvTransectionNoData.setText(orderId);
                                    tvDateTimeData.setText(dateTime);
                                }
                            } catch (JSONException e) {
                                LogUtils.log("", "::::: Exception response: " + e.getMessage());
                                e.printStackTrace();
                            }
                        } else showMessage(getString(R.string.no_data_available));
                    }
                });
            } else showMessage(getString(R.string.slow_internet_or_no_internet_alert));
        } else {
            // A successful AirPay payment is shown without calling the server
            System.out.println(":::::: my SUCCESS WITH OUT API");
            tvAmountData.setText(amount);
            tvTransectionNoData.setText(orderId);
            tvDateTimeData.setText(dateTime);
            tvReceipt.setVisibility(View.VISIBLE);
            tvReceipt.setText("To view receipt, please go to fee section on the dashboard and click on 'Fee Receipt' option.");
            tvPaymentStatus.setText(getString(R.string.payment_success_message));
        }
    }

    /**
     * Besides setting typefaces, this fills the order-id row early, so the id is visible while the
     * server call is pending.
     */
    private void applyFonts() {
        tvTransectionNoData.setText(orderId);
        Typeface boldTypeface = AppUtil.getBoldTypeface(this);
        Typeface regularTypeface = AppUtil.getRegularTypeface(this);

        tvPaymentStatus.setTypeface(boldTypeface);
        tvTransectionNo.setTypeface(boldTypeface);
        tvAmount.setTypeface(boldTypeface);
        tvDateTime.setTypeface(boldTypeface);
        btnOk.setTypeface(boldTypeface);
        tvReceipt.setTypeface(regularTypeface);
        tvTransectionNoData.setTypeface(regularTypeface);
        tvAmountData.setTypeface(regularTypeface);
        tvDateTimeData.setTypeface(regularTypeface);
    }

    /**
     * The order of these calls is required. The bind must come before applyFonts and
     * fetchPaymentStatus, which touch views. loadIntentData must come before both, because they
     * read the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirmation);
        ButterKnife.bind(this);
        setupToolbar();
        loadIntentData();
        applyFonts();
        fetchPaymentStatus();
    }

    @OnClick(R.id.btnOk)
    public void onOkClick() {
        // Sets the push-left animations for the transition out of this screen.
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
        finish();
    }

    @OnClick(R.id.tvReceipt)
    public void onReceiptClick() {

        // Only the server-verified path opens a receipt. When success is true, redirectPath is
        // never set, and the visible text instead tells the user where to find the receipt.
        if (!success) {
            if (redirectPath != null && !TextUtils.isEmpty(redirectPath)) {
                String url;
                // Old servers use the R.string.vodafoneUrl base plus a school-code parameter,
                // which falls back to the default domain when no code is stored. For redirectPath
                // "r?id=7" and code "S1", the URL is base + "/r?id=7&__school_code__=S1". Other
                // servers get the base URL and the path alone.
                boolean isOldServer = ServerData.isOldServer();
                String schoolCode = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
                String defaultDomain = ServerData.getInstance().getDefaultDomain(this);
                if (isOldServer)
                {
                    url = MainApplication.getInstance().getString(R.string.vodafoneUrl) + "/" + redirectPath;
                    if (schoolCode != null && !TextUtils.isEmpty(schoolCode))
                        url += "&__school_code__=" + schoolCode;
                    else url += "&__school_code__=" + defaultDomain;
                } else
                    url = ServerData.getInstance().getBaseUrl() + "/" + redirectPath;


                LogUtils.log("", ":::: Receipt URL: " + url);
                // The receipt opens in whatever app handles ACTION_VIEW for the URL.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        }
    }
}
