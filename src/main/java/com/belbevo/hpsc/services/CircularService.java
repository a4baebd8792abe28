/*
 * Declares the endpoint that fetches circulars as a parsed JSON model.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.CircularModel;

import retrofit2.Call;
import retrofit2.http.GET;

public class CircularService extends BaseService {
    public interface LeavesApi {
        @GET("/mobapps/teacher/circularservices")
        public Call<CircularModel> getCirculars();
    }

    /**
     * Builds a new Gson-backed Retrofit proxy on each call.
     */
    public static LeavesApi getService() {
        return getRetrofit().create(LeavesApi.class);
    }
}
