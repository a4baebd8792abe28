/*
 * Wraps the list of visitor meetings. Each MeetingRemarkData row holds the visitor's contact
 * details, in and out times, purpose, status, pass number, photo and the staff member's remarks.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * Holds the visitor meetings.
 */
public class MeetingRemark {
    private List<MeetingRemarkData> data;

    public List<MeetingRemarkData> getData() {
        return data;
    }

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
        /**
         * statusid and status_name are separate fields; the name is not derived from the id.
         */
        public String statusid;
        public String status_name;
        public String visitor_image;
        public String teacher_remarks;
        public String passno;
        public String staffFullName;
    }
}
