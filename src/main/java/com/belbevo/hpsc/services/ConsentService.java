/*
 * Retrofit interface for consent forms, with two clients on BaseService: getService for the parsed
 * form list, and getTextService for the submit call, whose Call<String> receives the plain-text
 * reply. ConsentModel uses them in that pairing.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.ConsentFormResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The consent forms of a school domain and a student's answer to one.
 */
public class ConsentService extends BaseService {
    public interface ConsentApi {
        @GET("/mobile/ConsentForms")
        Call<ConsentFormResponse> getConsentForms(@Query("domainid") String domainId, @Query("studentprofileid") String studentProfileId);

        /**
         * Form-encoded, so every answer field, version and printed name included, is sent as a
         * plain string in the request body.
         */
        @FormUrlEncoded
        @POST("/mobile/SubmitConsentForm")
        Call<String> submitConsentForm(@Field("domainid") String domainId, @Field("formid") String formId,
                                       @Field("studentprofileid") String studentProfileId, @Field("status") String status,
                                       @Field("version") String version, @Field("remarks") String remarks,
                                       @Field("date") String date, @Field("printedname") String printedName);
    }

    public static ConsentApi getService() {
        return getRetrofit().create(ConsentApi.class);
    }

    public static ConsentApi getTextService() {
        return getTextRetrofit().create(ConsentApi.class);
    }
}
