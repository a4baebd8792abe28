/*
 * Declares the Retrofit endpoints for student achievements: listing them by academic year,
 * fetching one student's record, loading the teacher form's choices, and uploading a new entry.
 * The two factories build the same interface on different Retrofit instances. getService parses
 * JSON bodies with Gson, and getTextService hands back raw text. Paths start with "/", so Retrofit
 * resolves them from the host root rather than under any path in the base URL.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.AchievementFormData;
import com.belbevo.hpsc.domains.tables.AchievementListStaff;
import com.belbevo.hpsc.domains.tables.AchievementStudent;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AchievementService extends BaseService {
    public interface AchievementServiceApi {
        /**
         * The year id goes as an int query value here, while the upload sends it as a string form
         * field.
         */
        @GET("/mobile/StudentAchivement")
        public Call<AchievementListStaff> getAcademicYearAchievements(@Query("academicyearid") int academicyearid);

        /**
         * Sent as a URL-encoded form, so every value, including any attachment text in
         * attach_data, travels as a string in one request body.
         */
        @FormUrlEncoded
        @POST("/mobile/uploadAchivement")
        public Call<String> uploadAchievement(@Field("filename") String filename,
                                              @Field("contenttype") String contenttype,
                                              @Field("isbyte") boolean isbyte,
                                              @Field("remarks") String remarks,
                                              @Field("position_no") String position_no,
                                              @Field("academicyearid") String academicyearid,
                                              @Field("levelid") String levelid,
                                              @Field("groupid") String groupid,
                                              @Field("houseid") String houseid,
                                              @Field("activityid") String activityid,
                                              @Field("studentid") String studentid,
                                              @Field("employeeid") String employeeid,
                                              @Field("activitydate") String activitydate,
                                              @Field("attach_data") String attach_data,
                                              @Field("description") String description);

        /**
         * Takes the student profile id, not the student id used in the upload form.
         */
        @GET("/mobapps/studentachivementdata")
        public Call<AchievementStudent> getStudentAchievement(@Query("studentprofileid") String studentProfileId);

        /**
         * The choices of the teacher's form, stored as Academic, GroupData and DefaultModel rows.
         */
        @GET("/mobile/AchivementMasterData")
        public Call<AchievementFormData> getAchievementFormData();
    }


    /**
     * Builds a new Retrofit and API proxy on every call; the OkHttp client underneath is shared.
     */
    public static AchievementServiceApi getService() {
        return getRetrofit().create(AchievementServiceApi.class);
    }

    /**
     * The scalar converter returns the raw response body, which suits the Call<String> upload.
     */
    public static AchievementServiceApi getTextService() {
        return getTextRetrofit().create(AchievementServiceApi.class);
    }
}
