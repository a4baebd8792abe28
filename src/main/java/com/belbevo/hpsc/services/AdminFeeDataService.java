/*
 * Declares the fee endpoints for a seven-day fee summary up to a date and for today's payments,
 * both parsed as JSON.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AdminFeeDataService extends BaseService {
    public interface AdminFeesApi {
        /**
         * The fixed daycount and is_new values stay in the path, and todate is appended to them.
         */
        @GET("/mobapps/MobileFeeSummaryReport?daycount=7&is_new=1")
        public Call<AdminFeeAdmissionArray> getFeeSummaryReport(@Query("todate") String date);

        @GET("/mobapps/management/todayfee?is_new=1")
        public Call<AdminFeePaymentDetails> getTodayFees();
    }

    public static AdminFeesApi getService() {
        return getRetrofit().create(AdminFeesApi.class);
    }
}
