/*
 * Shows the admin's fee and admission summaries as two charts and today's collected total. A
 * stored user is read first to learn the academic year, and only then does loadFeeData send three
 * independent calls whose answers may arrive in any order. Picking a date resets the seven-day
 * window and reloads everything. A chart handed null, on no network or a failed call, shows its
 * retry option.
 */
package com.belbevo.hpsc.activities;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.database.DatabaseOperations;
import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails;
import com.belbevo.hpsc.domains.tables.User;
import com.belbevo.hpsc.fragments.FeeChartViewFragment;
import com.belbevo.hpsc.services.AdminAdmissionDataService;
import com.belbevo.hpsc.services.AdminFeeDataService;
import com.belbevo.hpsc.utils.AppUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The admin's fee summary: the fee collection and the admissions of the seven days up to the
 * to-date (today unless one is picked), each in a FeeChartViewFragment, and today's collection.
 * A chart whose figures did not come offers "tap here to retry", which reloads through
 * setDateRange and loadFeeData.
 */
public class AdminFeeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    /**
     * Day-month-year, used for every date this screen sends or shows.
     */
    private static final String PATTERN = "dd-MM-yyyy";
    /**
     * Set when the activity object is created, so a screen reopened later begins from the current
     * day.
     */
    private String toDate = AppUtil.getCurrentDate(PATTERN);
    /**
     * Stays empty until a date is picked; getFromDate returns "" before that.
     */
    private String fromDate = "";
    /**
     * Empty until the stored user is loaded; loadFeeData still runs with it empty if no user is
     * found.
     */
    private String academicYearId = "";
    private TextView tvDateRange, tvTodayFee;
    private FeeChartViewFragment feeChart, admissionChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_fee);
        ButterKnife.bind(this);
        setupToolbar();
        tvDateRange = findViewById(R.id.tv_dateRange);
        tvTodayFee = findViewById(R.id.tv_todayFee);
        feeChart = (FeeChartViewFragment) getSupportFragmentManager().findFragmentById(R.id.fee_chart);
        admissionChart = (FeeChartViewFragment) getSupportFragmentManager().findFragmentById(R.id.admission_chart);
        tvDateRange.setOnClickListener(v -> pickToDate());
        // The first range shown runs from six days before today to today, seven days counting both
        // ends.
        setDateRange(toDate, getString(R.string.fee_date_range, AppUtil.getDateAfterDays(-6, PATTERN), toDate));
        // The admissions are asked for the user's academic year.
        DatabaseOperations.queryAsync(this, R.string.getUser, "");
    }

    @Override
    public void onListLoaded(List<?> list) {
        // Only the first row is read, and only if it is a User.
        if (list != null && !list.isEmpty() && list.get(0) instanceof User)
            academicYearId = ((User) list.get(0)).getTeacherAcademicYearId();
        loadFeeData();
    }

    public String getToDate() {
        return toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    /**
     * Changes only the to-date and label; fromDate is set separately by pickToDate.
     */
    public void setDateRange(String toDate, String rangeText) {
        this.toDate = toDate;
        tvDateRange.setText(rangeText);
    }

    private void pickToDate() {
        Calendar picked = Calendar.getInstance();
        // The dialog opens on today. The picked day becomes the to-date and the from-date is six
        // days earlier; Calendar.add rolls over month and year, so picking the 3rd gives a range
        // from the 28th or so of the month before.
        new DatePickerDialog(this, (view, year, month, day) -> {
            picked.set(year, month, day);
            SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.getDefault());
            String to = format.format(picked.getTime());
            picked.add(Calendar.DAY_OF_MONTH, -6);
            fromDate = format.format(picked.getTime());
            setDateRange(to, getString(R.string.fee_date_range, fromDate, to));
            loadFeeData();
        }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void loadFeeData() {
        if (!isNetworkAvailable()) {
            showMessage(getString(R.string.slow_internet_or_no_internet_alert));
            // Both charts get null so each offers its retry.
            feeChart.showFeeData(null);
            admissionChart.showFeeData(null);
            return;
        }
        // Both summaries are asked for by to-date only; the server works out the seven days.
        AdminFeeDataService.getService().getFeeSummaryReport(toDate).enqueue(chartFiller(feeChart));
        AdminAdmissionDataService.getService().getAdmissionSummaryReport(toDate, academicYearId).enqueue(chartFiller(admissionChart));
        AdminFeeDataService.getService().getTodayFees().enqueue(new Callback<AdminFeePaymentDetails>() {
            @Override
            public void onResponse(Call<AdminFeePaymentDetails> call, Response<AdminFeePaymentDetails> response) {
                AdminFeePaymentDetails today = response.body();
                // A missing body or list leaves the previous total on screen.
                if (today == null || today.data == null)
                    return;
                // The payments are added as BigDecimal and printed with toPlainString, which never
                // uses exponent notation; the count shown is the number of payments.
                BigDecimal total = BigDecimal.ZERO;
                for (AdminFeePaymentDetails.AdminFeePaymentDetailsInfo payment : today.data)
                    total = total.add(new BigDecimal(payment.amount));
                tvTodayFee.setText(getString(R.string.fee_today_collection, total.toPlainString(), today.data.size()));
            }

            @Override
            public void onFailure(Call<AdminFeePaymentDetails> call, Throwable t) {
                // Only the dialog is hidden and the cause logged; the total keeps its last text.
                handleApiFailure(t, AdminFeeActivity.this);
            }
        });
    }

    /**
     * Hands a summary to its chart; a failed call hands null, which offers the retry.
     */
    private Callback<AdminFeeAdmissionArray> chartFiller(final FeeChartViewFragment chart) {
        return new Callback<AdminFeeAdmissionArray>() {
            @Override
            public void onResponse(Call<AdminFeeAdmissionArray> call, Response<AdminFeeAdmissionArray> response) {
                // A non-success reply has a null body, so it too reaches the chart as null and
                // offers the retry.
                chart.showFeeData(response.body());
            }

            @Override
            public void onFailure(Call<AdminFeeAdmissionArray> call, Throwable t) {
                handleApiFailure(t, AdminFeeActivity.this);
                chart.showFeeData(null);
            }
        };
    }
}
