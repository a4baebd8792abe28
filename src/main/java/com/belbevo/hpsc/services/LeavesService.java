/*
 * Groups the leave calls in one Retrofit interface that two factories build. getService, over
 * getRetrofit, serves the calls whose replies are parsed into Leaves, LeaveType or ClassesData.
 * getTextService, over getTextRetrofit, serves applyTeacherLeave, whose reply is read as a String.
 * Both factories create a new proxy on every call, so a caller may keep one for repeated requests.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.ClassesData;
import com.belbevo.hpsc.domains.tables.LeaveType;
import com.belbevo.hpsc.domains.tables.Leaves;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Leave applications: applying (its plain-text answer through getTextService), the own, team,
 * student and department-wise lists, and the leave types and departments they name.
 */
public class LeavesService extends BaseService {
    public interface LeavesApi {
        /** Dates as dd-MM-yyyy; the answer is "successful" or the reason for a refusal. */
        @FormUrlEncoded
        @POST("/mobile/employee_leave/apply")
        Call<String> applyTeacherLeave(@Field("employeeid") String employeeId, @Field("fromdate") String fromDate,
                                       @Field("todate") String toDate, @Field("reason") String reason,
                                       @Field("fromdayid") String fromDayType, @Field("todayid") String toDayType,
                                       @Field("leavetypeid") String leaveTypeId, @Field("filename") String fileName,
                                       @Field("filecontent") String fileContent, @Field("filetype") String fileType);

        @GET("/mobile/employee_leave/mine")
        Call<Leaves> getTeacherLeaves(@Query("employeeid") String employeeId);

        /**
         * Takes the same employeeid parameter as getTeacherLeaves; only the path differs. Retrofit
         * leaves a null id out of the query string.
         */
        @GET("/mobile/employee_leave/team")
        Call<Leaves> getTeamLeaves(@Query("employeeid") String employeeId);

        /** An empty department id lists every department's leaves. */
        @GET("/mobile/employee_leave/department")
        Call<Leaves> getEmployeeLeaves(@Query("departmentid") String departmentId);

        /** A teacher's students' leaves, or one student's (a null query value is left out). */
        @GET("/mobile/student_leave/list")
        Call<Leaves> getStudentLeaves(@Query("employeeid") String employeeId, @Query("studentprofileid") String studentProfileId,
                                      @Query("academicyearid") String academicYearId);

        /**
         * Takes no parameters; the reply is parsed as a JSON array with one LeaveType per element.
         */
        @GET("/mobile/leave_types")
        Call<List<LeaveType>> getLeaveTypes();

        @GET("/mobile/departments")
        Call<List<ClassesData>> getDepartments();
    }

    /**
     * Returns a new proxy each time; use it for every call except applyTeacherLeave, whose String
     * answer is meant for getTextService.
     */
    public static LeavesApi getService() {
        return getRetrofit().create(LeavesApi.class);
    }

    /**
     * The same interface over getTextRetrofit, for calls whose answer is taken as plain text, as
     * applyTeacherLeave's is.
     */
    public static LeavesApi getTextService() {
        return getTextRetrofit().create(LeavesApi.class);
    }
}
