/*
 * Declares the drill-down endpoints for school attendance: whole school, then class, section, and
 * student. Each level adds one more filter.
 */
package com.belbevo.hpsc.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class AdminAttendanceService extends BaseService {
    public interface AdminAttendanceApi {
        @GET("/mobile/SchoolAttendanceService")
        public Call<String> getSchoolAttendance(@Query("date") String date);

        @GET("/mobile/SchoolClassAttendanceService")
        public Call<String> getClassAttendance(@Query("date") String date, @Query("statusid") String statusId);

        @GET("/mobile/SchoolSectionAttendanceService")
        public Call<String> getSectionAttendance(@Query("date") String date, @Query("statusid") String statusId, @Query("classid") String classId);

        /**
         * The map's entries become query parameters, so the caller picks the keys and values sent.
         */
        @GET("/mobile/SchoolStudentAttendanceService")
        public Call<String> getStudentAttendance(@QueryMap Map<String, Object> params);
    }

    /**
     * Only a text service exists here, so every call returns the unparsed response body as a
     * String.
     */
    public static AdminAttendanceApi getTextService() {
        return getTextRetrofit().create(AdminAttendanceApi.class);
    }
}
