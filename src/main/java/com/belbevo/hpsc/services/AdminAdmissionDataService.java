/*
 * Declares the endpoints behind the admission summary: a report built for a fixed seven-day window
 * up to a given date, and a per-date summary returned as raw text.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AdminAdmissionDataService extends BaseService {
    public interface AdminAdmissionApi {
        /**
         * The fixed daycount=7 in the path is kept, and todate and academicyearid are appended
         * after it.
         */
        @GET("/mobapps/MobileAdmissionSummaryReport?daycount=7")
        public Call<AdminFeeAdmissionArray> getAdmissionSummaryReport(@Query("todate") String date, @Query("academicyearid") String yearId);

        /**
         * This path has no leading slash, so Retrofit resolves it under the base URL's path,
         * unlike the other endpoints.
         */
        @GET("mobapps/MIS_AdmissionSummaryDatewise")
        public Call<String> getAdmissionSummaryDatewise(@Query("academicyearid") String yearId);
    }

    public static AdminAdmissionApi getService() {
        return getRetrofit().create(AdminAdmissionApi.class);
    }

    public static AdminAdmissionApi getTextService() {
        return getTextRetrofit().create(AdminAdmissionApi.class);
    }
}
