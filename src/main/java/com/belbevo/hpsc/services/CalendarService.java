/*
 * Declares the calendar event endpoints for teacher events, a student's events filtered by query
 * map, and one employee's events, each parsed as JSON.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.MyCalendar;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class CalendarService extends BaseService {
    public interface CalendarApi {
        @GET("/mobapps/teacher/eventcalenderservices")
        public Call<MyCalendar> getTeacherEvents();

        /**
         * The map's entries become the query parameters, so the caller supplies the keys.
         */
        @GET("/mobapps/studenteventdata")
        public Call<MyCalendar> getStudentEvents(@QueryMap Map<String, Object> params);

        @GET("/mobile/teacherEventDate")
        public Call<MyCalendar> getTeacherEventsByEmployee(@Query("employeeid") String employeeid);
    }

    /**
     * Gson-parsed through BaseService's shared client and server choice.
     */
    public static CalendarApi getService() {
        return getRetrofit().create(CalendarApi.class);
    }
}
