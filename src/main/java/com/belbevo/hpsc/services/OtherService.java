/*
 * Collects unrelated calls in one Retrofit interface. Fee receipts and the student list go through
 * getService and are parsed into FeeReceiptModel and StudentDataResponse. The profile photo
 * upload, whose reply is a String, goes through getTextService over getTextRetrofit. Both
 * factories build a new proxy on every call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.FeeReceiptModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Calls of several features that have no service of their own.
 */
public class OtherService extends BaseService {
    public interface OtherServiceApi {
        /**
         * The student's fee receipts (studentprofileid, academicyearid, classid).
         */
        @GET("/mobapps/studentfeereceipts")
        Call<FeeReceiptModel> getFeeReceipts(@QueryMap Map<String, Object> params);

        /** The students of the section ids in classIds, narrowed to groupIds when any are given. */
        @GET("/mobapps/studentlist")
        Call<StudentDataResponse> getStudentList(@Query("classids") String classIds, @Query("sectionid") String sectionId,
                                                 @Query("groupids") String groupIds);

        /** The profile photo (part image_1) of the person personId; answers in plain text. */
        @Multipart
        @POST("/mobile/updateProfileImage")
        Call<String> uploadProfileImage(@Part("personId") RequestBody personId,
                                        @Part("content") RequestBody content,
                                        @Part("type") RequestBody type,
                                        @Part MultipartBody.Part image);
    }

    /**
     * Use for getFeeReceipts and getStudentList. A null classids, sectionid or groupids is left
     * out of the query string rather than sent empty.
     */
    public static OtherServiceApi getService() {
        return getRetrofit().create(OtherServiceApi.class);
    }

    /**
     * Use for uploadProfileImage. The three RequestBody values go as named parts; the image part
     * carries its own name and file name, which the caller builds into the MultipartBody.Part.
     */
    public static OtherServiceApi getTextService() {
        return getTextRetrofit().create(OtherServiceApi.class);
    }
}
