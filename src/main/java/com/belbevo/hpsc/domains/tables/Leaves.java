/*
 * Wraps the list of leave applications. Each LeavesData row holds the request with its dates and
 * sessions, its status and approval details, and either a student's or an employee's identity. Its
 * getters give chosen raw JSON fields readable names, and setTag writes the list tag into type.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * The leave applications the server lists.
 */
public class Leaves {
    /**
     * Public and also returned by getData; both give the same list.
     */
    public List<LeavesData> data;

    public List<LeavesData> getData() {
        return data;
    }

    /**
     * One leave application; the tag it was saved under (TEACHER_LEAVE, ...) is kept in type.
     */
    public static class LeavesData {
        public int uniqueId;
        public String updateremarks;
        /**
         * filepath and file_path are separate fields; getAttachment reads only file_path.
         */
        public String filepath;
        public String updatedby;
        public String updatedon;
        /**
         * statusid, status and statusname are three separate fields; getStatus returns status
         * only.
         */
        public String statusid;
        public String fromdate;
        public String todate;
        public String status;
        public String reason;
        public String file_path;
        public String fromdayid;
        public String approval_name;
        public String creation_date_time;
        public String employee_code;
        public String employee_name;
        public String id;
        public String remarks;
        public String type;
        public String leavetypeid;
        public String leave_img_universalurl;
        public String statusname;
        public String approve_reject_on;
        public String classname;
        public String sectionname;
        public String approve_reject_by;
        public String studentname;
        public String todayid;
        public String approve_reject_remarks;
        public String approvalDate;
        public String employeeId;
        public String leaveCode;

        public String getFromDate() {
            return fromdate;
        }

        public String getToDate() {
            return todate;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        /**
         * Returns remarks only; updateremarks and approve_reject_remarks are separate fields this
         * never reads.
         */
        public String getRemark() {
            return remarks;
        }

        /**
         * Returns approve_reject_by, not updatedby or approval_name.
         */
        public String getApprovedBy() {
            return approve_reject_by;
        }

        public String getLeaveTypeId() {
            return leavetypeid;
        }

        /**
         * fromdayid and todayid are returned as sessions, unchanged from the stored strings.
         */
        public String getFromSession() {
            return fromdayid;
        }

        public String getToSession() {
            return todayid;
        }

        /**
         * Returns creation_date_time as received, unparsed.
         */
        public String getAppliedOn() {
            return creation_date_time;
        }

        public String getAttachment() {
            return file_path;
        }

        public void setTag(String tag) {
            this.type = tag;
        }
    }
}
