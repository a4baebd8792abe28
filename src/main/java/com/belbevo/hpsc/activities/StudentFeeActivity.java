/*
 * Loads a student's fee statement and shows it as three text blocks with a total due. loadFees
 * asks PaymentService either for the logged-in student's profile id or for the studentid of the
 * AdminStudentDetailsData in DATA. Only the logged-in student's reply is cached; with no network
 * or a failed call, that cache is read back through onListLoaded. Both paths end in showFees,
 * which recomputes the totalDue that pay() then charges.
 */
package com.belbevo.hpsc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airpay.airpaysdk_simplifiedotp.Transaction;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.AdminStudentDetailsData;
import com.belbevo.hpsc.domains.tables.FeeInfoDomain;
import com.belbevo.hpsc.services.PaymentService;
import com.belbevo.hpsc.utils.PreferenceService;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's fees: the dues, fines and instalments from the server (the cached copy when it
 * cannot be reached), and the way to the receipts and to paying the total due. Opened for the
 * logged-in student (dashboard tile; a "Cheque Bounce" push with its NOTIFICATION_MESSAGE) or, with
 * TYPE "ADMIN_STUDENT_DETAILS", for the student in DATA, whom the admin only views.
 */
public class StudentFeeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private TextView tvDate, tvFees, tvFines, tvInstalments, tvTotal;
    private View btnPay;
    private AdminStudentDetailsData studentData;
    /**
     * Sum of the dues and fines rows of the statement last shown; zero until one is shown.
     */
    private BigDecimal totalDue = BigDecimal.ZERO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_fee);
        ButterKnife.bind(this);
        setupToolbar();
        tvDate = findViewById(R.id.tv_date);
        tvFees = findViewById(R.id.tv_fees);
        tvFines = findViewById(R.id.tv_fines);
        tvInstalments = findViewById(R.id.tv_instalments);
        tvTotal = findViewById(R.id.tv_total);
        btnPay = findViewById(R.id.btn_pay);

        String message = getIntent().getStringExtra("NOTIFICATION_MESSAGE");
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(message);
        // A null or empty extra hides the banner; only a non-empty message shows it.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        studentData = getIntent().getParcelableExtra("DATA");
        // Receipts and pay are hidden when an admin views another student, because pay() charges
        // the profile id of the logged-in student.
        findViewById(R.id.ll_actions).setVisibility(studentData == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_receipts).setOnClickListener(v -> startActivity(new Intent(this, FeeReceiptActivity.class)));
        btnPay.setOnClickListener(v -> pay());
        loadFees();
    }

    private void loadFees() {
        // Offline, the cached statement is tried at once instead of calling the server.
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.slow_internet_or_no_internet_alert));
            loadCachedFees();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The request key depends on who is viewed: studentid for a student from DATA,
        // studentprofileid from preferences otherwise.
        if (studentData != null)
            params.put("studentid", studentData.getStudentId());
        else
            params.put("studentprofileid", PreferenceService.getInstance().getInt("StudentProfileId"));
        showProgressDialog(this);
        PaymentService.getService().getFeeData(params).enqueue(new Callback<FeeInfoDomain>() {
            @Override
            public void onResponse(Call<FeeInfoDomain> call, Response<FeeInfoDomain> response) {
                hideProgressDialog();
                FeeInfoDomain fees = response.body();
                // An empty body shows a message but, unlike a failed call, does not fall back to
                // the cache.
                if (fees == null) {
                    showMessage(getString(R.string.no_data_available));
                    return;
                }
                // The table keeps the logged-in student's fees only.
                if (studentData == null)
                    DatabaseOperations.saveObject(fees, "");
                showFees(fees);
            }

            @Override
            public void onFailure(Call<FeeInfoDomain> call, Throwable t) {
                handleApiFailure(t, StudentFeeActivity.this);
                showMessage(getString(R.string.an_error_occurred));
                loadCachedFees();
            }
        });
    }

    private void loadCachedFees() {
        // Only the logged-in student's statement is ever cached, so a student viewed by an admin
        // gets no offline fallback and the screen stays empty.
        if (studentData == null)
            DatabaseOperations.queryAsync(this, R.string.getFeesData, "");
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Only the first row is used; an empty result or a row of another type leaves the screen
        // as it was.
        if (list != null && !list.isEmpty() && list.get(0) instanceof FeeInfoDomain)
            showFees((FeeInfoDomain) list.get(0));
    }

    private void showFees(FeeInfoDomain fees) {
        tvDate.setText(getString(R.string.fee_as_on, fees.date));
        // totalDue is reset before listRows adds to it, so showing the cached copy after a server
        // reply does not double the total. Instalments are listed but never summed.
        totalDue = BigDecimal.ZERO;
        tvFees.setText(listRows(fees.feedata, true));
        tvFines.setText(listRows(fees.finearray, true));
        tvInstalments.setText(listRows(fees.feeinstallmentarray, false));
        tvTotal.setText(getString(R.string.fee_total_due, totalDue.toPlainString()));
        // Pay is enabled only for a positive total; zero or a negative total leaves it disabled.
        btnPay.setEnabled(totalDue.signum() > 0);
    }

    /**
     * One line a row; the amounts of dues and fines add up to the total due.
     */
    private String listRows(List<FeeInfoDomain.FeeDataInfo> rows, boolean due) {
        // Example: dues of 500 and 250 plus a fine of 50 give a totalDue of 800. A row with an
        // empty amount is listed but adds nothing, and a null or empty list shows the none text
        // and adds nothing.
        if (rows == null || rows.isEmpty())
            return getString(R.string.fee_none);
        StringBuilder text = new StringBuilder();
        for (FeeInfoDomain.FeeDataInfo row : rows) {
            if (text.length() > 0) text.append('\n');
            text.append(getString(R.string.fee_row, row.name, row.amount, row.duedate));
            if (due && !TextUtils.isEmpty(row.amount))
                totalDue = totalDue.add(new BigDecimal(row.amount));
        }
        return text.toString();
    }

    /**
     * Pays the total due through the gateway; the order id starts with the student's profile id,
     * which tells the server whose payment it is.
     */
    private void pay() {
        // Example: profile 1234 paying when the clock reads 1000 ms gives 1234_1000, so each
        // attempt gets its own id.
        String orderId = PreferenceService.getInstance().getInt("StudentProfileId") + "_" + System.currentTimeMillis();
        // The result of Transaction.pay is handed on as AIRPAY_RESPONSE_MESSAGE for
        // PaymentConfirmationActivity.
        Transaction result = Transaction.pay(orderId, totalDue.toPlainString());
        startActivity(new Intent(this, PaymentConfirmationActivity.class).putExtra("AIRPAY_RESPONSE_MESSAGE", result));
    }
}
