/*
 * Declares the messaging endpoints as one Retrofit interface and hands out two clients of it. The
 * inbox, compose data and saved messages return parsed types, so they belong on getService. The
 * two send calls return Call<String> and belong on getTextService. Retrofit.create builds a new
 * interface proxy each time, so each getter returns a fresh client object on every call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.CommunicationDataResponse;
import com.belbevo.hpsc.domains.SavedMessages;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Messages: the inbox, what compose picks from, the saved messages, and sending (staff or
 * student/parent). getService parses with Gson; getTextService hands back the raw body.
 */
public class CommunicationService extends BaseService {
    public interface CommunicationServiceApi {
        @GET("/mobapps/communication/inbox")
        Call<MessageResponseModel> getMessages(@Query("usertype") String userType, @Query("userid") String userId);

        @GET("/mobapps/communication/composedata")
        Call<CommunicationDataResponse> getComposeData(@Query("usertype") String userType, @Query("userid") String userId);

        @GET("/mobapps/communication/savedmessages")
        Call<List<SavedMessages>> getSavedMessages();

        /**
         * Form-encoded, so each field travels in the request body, and any field passed as null is
         * left out; the attachment goes as filedata together with its name and type.
         */
        @FormUrlEncoded
        @POST("/mobapps/communication/staffsend")
        Call<String> sendStaffMessage(@Field("subject") String subject, @Field("message") String message,
                                      @Field("studentids") String studentIds, @Field("communicationtypeid") String typeId,
                                      @Field("sendertype") String senderType, @Field("teacherids") String teacherIds,
                                      @Field("designationid") String designationId, @Field("filename") String fileName,
                                      @Field("filedata") String fileData, @Field("filetype") String fileType);

        /**
         * A student or parent send carries the sender's userid, a mapid and a branchid in place of
         * the staff call's recipient lists and designation.
         */
        @FormUrlEncoded
        @POST("/mobapps/communication/studentsend")
        Call<String> sendStudentMessage(@Field("userid") String userId, @Field("mapid") String mapId,
                                        @Field("message") String message, @Field("subject") String subject,
                                        @Field("branchid") String branchId, @Field("filename") String fileName,
                                        @Field("filedata") String fileData, @Field("filetype") String fileType);
    }

    public static CommunicationServiceApi getService() {
        return getRetrofit().create(CommunicationServiceApi.class);
    }

    /**
     * The same interface on the text Retrofit, so String bodies such as the send replies are
     * returned as they arrive instead of going through Gson.
     */
    public static CommunicationServiceApi getTextService() {
        return getTextRetrofit().create(CommunicationServiceApi.class);
    }
}
