/*
 * Posts the OTP login form: every map entry becomes a form field. getTextService builds the proxy
 * over getTextRetrofit, so the reply reaches the caller as a raw String.
 */
package com.belbevo.hpsc.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * OTP login: the reply is the JSON text LoginActivity and DatabaseOperations.saveProfile read.
 */
public class LoginService extends BaseService {
    public interface LoginApi {
        @FormUrlEncoded
        @POST("/mobapps/otpservice")
        Call<String> requestOtp(@FieldMap Map<String, Object> params);
    }

    public static LoginApi getTextService() {
        return getTextRetrofit().create(LoginApi.class);
    }
}
