/*
 * Declares the endpoints for a student's contact record and for uploading a parent image as a
 * multipart request. The two factories differ only in how the response body is converted.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.StudentAttender;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public class AttenderService extends BaseService {
    public interface AttenderApi {
        @Multipart
        @POST("/mobile/updateParentImage")
        Call<String> updateParentImage(@Part("studentprofileid") RequestBody studentProfileId,
                                       @Part("type") RequestBody fileType,
                                       @Part MultipartBody.Part body);

        @GET("/mobapps/studentcontactdata")
        public Call<StudentAttender> getStudentContact(@Query("studentprofileid") String studentProfileId);
    }

    public static AttenderApi getService() {
        return getRetrofit().create(AttenderApi.class);
    }

    /**
     * Returns updateParentImage's reply as raw text through the scalar converter.
     */
    public static AttenderApi getTextService() {
        return getTextRetrofit().create(AttenderApi.class);
    }

}
