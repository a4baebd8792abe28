/*
 * Declares the Retrofit GET for a section's homework: every entry of the map becomes a query
 * parameter. getService builds a new proxy of the interface from getRetrofit on every call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.Assignment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The homework of a class and section.
 */
public class HomeworkService extends BaseService {
    public interface HomeworkApi {
        /**
         * The homework of classid and sectionid (with academicyearid); each row with a file has
         * its address in path.
         */
        @GET("/mobapps/studenthomework")
        Call<Assignment> getHomework(@QueryMap Map<String, Object> params);
    }

    public static HomeworkApi getService() {
        return getRetrofit().create(HomeworkApi.class);
    }
}
