/*
 * Declares one Retrofit GET for a student's report groups, parsed into OtherReport. The query map
 * supplies the parameters, and getService builds a new proxy from getRetrofit on each call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.OtherReport;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * A student's results: report groups and their reports.
 */
public class ResultService extends BaseService {
    public interface ResultApi {
        /**
         * The report groups of the student asked by studentprofileid; each report with a file has
         * its address in filepath.
         */
        @GET("/mobapps/studentresults")
        Call<OtherReport> getResults(@QueryMap Map<String, Object> params);
    }

    public static ResultApi getService() {
        return getRetrofit().create(ResultApi.class);
    }
}
