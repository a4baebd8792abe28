/*
 * Daily remarks over one Retrofit interface. The three list calls share the Remark reply and
 * differ only by path: student, teacher or management. The category and type lists give
 * Remark.RemarkData rows, and saveRemark posts a form. getService builds proxies for the parsed
 * replies, and getTextService, over getTextRetrofit, builds them for saveRemark's String reply.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.StudentDataResponse;
import com.belbevo.hpsc.domains.tables.Remark;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Daily remarks: the lists a student, a teacher and an admin read, the categories and types a
 * remark is written with, the students it can be written for, and sending one.
 */
public class RemarkService extends BaseService {
    public interface RemarkApi {
        /**
         * Every map entry becomes a query parameter; a null value in the map makes Retrofit throw
         * before sending.
         */
        @GET("/mobapps/student/dailyremarks")
        Call<Remark> getStudentRemarks(@QueryMap Map<String, Object> params);

        @GET("/mobapps/teacher/dailyremarks")
        Call<Remark> getTeacherRemarks(@QueryMap Map<String, Object> params);

        @GET("/mobapps/management/dailyremarks")
        Call<Remark> getAdminRemarks(@QueryMap Map<String, Object> params);

        @GET("/mobapps/teacher/remarkcategories")
        Call<List<Remark.RemarkData>> getRemarkCategories();

        @GET("/mobapps/teacher/remarktypes")
        Call<List<Remark.RemarkData>> getRemarkTypes();

        /**
         * A null academicYearId is left out of the query string rather than sent empty.
         */
        @GET("/mobapps/teacher/remarkstudents")
        Call<StudentDataResponse> getStudents(@Query("academicyearid") String academicYearId);

        /** Answers in plain text: use through getTextService. */
        @FormUrlEncoded
        @POST("/mobapps/teacher/saveremark")
        Call<String> saveRemark(@FieldMap Map<String, Object> fields);
    }

    public static RemarkApi getService() {
        return getRetrofit().create(RemarkApi.class);
    }

    public static RemarkApi getTextService() {
        return getTextRetrofit().create(RemarkApi.class);
    }
}
