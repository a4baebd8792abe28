package com.belbevo.hpsc.domains.tables;

/**
 * Holds the visitor meetings.
 */
public class MeetingRemark {
    /**
     * One visitor meeting.
     */
    public static class MeetingRemarkData {
        public int uniqueId;
        public int id;
        public String address;
        public String intime;
        public String mobileno;
        public String name;
        public String outtime;
        public String purpose;
        public String statusid;
        public String status_name;
        public String visitor_image;
        public String teacher_remarks;
        public String passno;
        public String staffFullName;
    }
}
