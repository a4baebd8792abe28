/*
 * Reads a student's fee account and reports an online payment's outcome. getFeeData goes through
 * getService, which parses the reply into a FeeInfoDomain. updatePaymentStatus posts the gateway's
 * seven values as a form through getTextService, and the caller parses the JSON text it gets back.
 * Each factory builds a new proxy per call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.FeeInfoDomain;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The student's fees and the reports of online fee payments.
 */
public class PaymentService extends BaseService {
    public interface PaymentApi {
        /**
         * The fee account of the student asked by studentprofileid or studentid.
         */
        @GET("/mobapps/studentfeedata")
        Call<FeeInfoDomain> getFeeData(@QueryMap Map<String, Object> params);

        /**
         * Reports a gateway's result; the JSON reply holds status (success or fail) and
         * redirect_path, the receipt's address. Text service only.
         */
        @FormUrlEncoded
        @POST("/mobapps/updatepaymentstatus")
        Call<String> updatePaymentStatus(@Field("amount") String amount, @Field("responsecode") String responseCode,
                                         @Field("orderid") String orderId, @Field("responsemessage") String responseMessage,
                                         @Field("platform") String platform, @Field("flag") String flag, @Field("hash") String hash);
    }

    /**
     * A null value in getFeeData's query map makes Retrofit throw before any request is sent.
     */
    public static PaymentApi getService() {
        return getRetrofit().create(PaymentApi.class);
    }

    public static PaymentApi getTextService() {
        return getTextRetrofit().create(PaymentApi.class);
    }
}
