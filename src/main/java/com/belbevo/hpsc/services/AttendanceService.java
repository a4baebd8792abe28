/*
 * Declares the attendance endpoints for management's daily overview, one student, one employee,
 * and one department's employees on a date. All four return parsed JSON models. Only a Gson-backed
 * getService is offered.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.AdminAttendanceModel;
import com.belbevo.hpsc.domains.StudentAttendance;
import com.belbevo.hpsc.domains.TeacherAttendance;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class AttendanceService extends BaseService {
    public interface AttendanceApi {
        @GET("/mobapps/management/attendanceservice")
        public Call<AdminAttendanceModel> getAdminAttendance(@Query("date") String date);

        /**
         * The map's entries become query parameters, so the caller picks the filter keys.
         */
        @GET("/mobapps/studentattendancedata")
        public Call<StudentAttendance> getStudentAttendance(@QueryMap Map<String, Object> params);

        @GET("/mobile/EmployeeAttendance")
        public Call<TeacherAttendance> getTeacherAttendance(@QueryMap Map<String, Object> params);

        /**
         * Parses into the same model as the management overview.
         */
        @GET("/mobile/EmployeeAttendanceService")
        public Call<AdminAttendanceModel> getEmployeeAttendance(@Query("departmentid") String departmentId, @Query("date") String date);
    }

    public static AttendanceApi getService() {
        return getRetrofit().create(AttendanceApi.class);
    }
}
