package com.belbevo.hpsc.services;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Calls that belong to no one feature's service.
 */
public class OtherService extends BaseService {
    public interface OtherServiceApi {
        @Multipart
        @POST("/mobile/updateProfileImage")
        Call<String> uploadProfileImage(@Part("personId") RequestBody personId,
                                        @Part("content") RequestBody content,
                                        @Part("type") RequestBody type,
                                        @Part MultipartBody.Part image);
    }

    public static OtherServiceApi getTextService() {
        return getTextRetrofit().create(OtherServiceApi.class);
    }
}
