/*
 * Declares the endpoint used to search students by name within a section, with the result parsed
 * as JSON.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.AdminStudentModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AdminStudentDetailsService extends BaseService {
    public interface AdminFeesApi {
        /**
         * Name and section id go in a URL-encoded form body, not in the query string.
         */
        @FormUrlEncoded
        @POST("/mobapps/management/studentservice")
        Call<AdminStudentModel> searchStudent(@Field("name") String name, @Field("sectionid") String sectionid);
    }

    public static AdminFeesApi getService() {
        return getRetrofit().create(AdminFeesApi.class);
    }
}
