/*
 * Each Month inherits summary and days from StudentAttendance and adds only its name, so one month
 * reads exactly like a student's attendance reply.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A teacher's own attendance, one entry a month, newest first (the reply of
 * AttendanceService.getTeacherAttendance).
 */
public class TeacherAttendance {

    @SerializedName("months")
    private List<Month> months;

    public List<Month> getMonths() {
        return months;
    }

    /**
     * One month's days and counts, under the month's name (for example "December 2024").
     */
    public static class Month extends StudentAttendance {

        /**
         * The month is kept as the server's display text, not a parsed date.
         */
        @SerializedName("month")
        private String month;

        public String getMonth() {
            return month;
        }
    }
}
