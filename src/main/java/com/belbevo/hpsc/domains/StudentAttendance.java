/*
 * Gson maps the JSON keys summary and attendance onto private fields that have getters only, and
 * the attendance array becomes days. TeacherAttendance.Month extends this class, so each month
 * entry carries the same summary and days, and changing a key here changes both replies.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One person's attendance: the number of days in each status and the days themselves, newest
 * first (the reply of AttendanceService.getStudentAttendance, and one month of a teacher's).
 */
public class StudentAttendance {

    @SerializedName("summary")
    private List<AttendanceStatusCountBean> summary;

    @SerializedName("attendance")
    private List<Day> days;

    public List<AttendanceStatusCountBean> getSummary() {
        return summary;
    }

    public List<Day> getDays() {
        return days;
    }

    /**
     * One day's mark; the in and out times are null where none was taken (a student's days).
     */
    public static class Day {

        /**
         * The date stays the server's string; nothing here parses it or re-sorts the days.
         */
        @SerializedName("date")
        private String date;

        @SerializedName("status")
        private String status;

        /**
         * The colour arrives as a string and is not converted to a colour value here.
         */
        @SerializedName("status_color")
        private String statusColor;

        @SerializedName("intime")
        private String inTime;

        @SerializedName("outtime")
        private String outTime;

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusColor() {
            return statusColor;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }
    }
}
