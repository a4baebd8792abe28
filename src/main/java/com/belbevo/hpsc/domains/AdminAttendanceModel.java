/*
 * Holds one attendance reply from the server as three lists, of employee rows, department rows and
 * absent rows, each keyed by the JSON name on its field. All three lists use the same row type, so
 * a row has every field and Gson leaves null those whose keys that row's JSON lacks. The class has
 * getters only; its values come from Gson, which sets the private fields directly. Counts such as
 * present, teacher_count and absent stay as the strings received and need parsing before any
 * arithmetic.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminAttendanceModel {

    /**
     * Null, not empty, when the reply has no employee_att_array key; the same holds for the two
     * lists below.
     */
    @SerializedName("employee_att_array")
    private List<AdminAttendanceData> employeeAttendanceArray;

    @SerializedName("department_data_array")
    private List<AdminAttendanceData> departmentDataArray;

    @SerializedName("absentArray")
    private List<AdminAttendanceData> absentArray;

    public List<AdminAttendanceData> getEmployeeAttendanceArray() {
        return employeeAttendanceArray;
    }

    public List<AdminAttendanceData> getDepartmentDataArray() {
        return departmentDataArray;
    }

    public List<AdminAttendanceData> getAbsentArray() {
        return absentArray;
    }

    public static class AdminAttendanceData {

        @SerializedName("employee_name")
        private String employeeName;

        @SerializedName("present")
        private String present;

        @SerializedName("teacher_count")
        private String teacherCount;

        @SerializedName("absent")
        private String absent;

        @SerializedName("department_name")
        private String departmentName;

        @SerializedName("intime")
        private String inTime;

        @SerializedName("outtime")
        private String outTime;

        @SerializedName("employee_code")
        private String employeeCode;

        @SerializedName("name")
        private String name;

        @SerializedName("halfday")
        private String halfday;

        @SerializedName("leave_type")
        private String leaveType;

        @SerializedName("status")
        private String status;

        @SerializedName("status_color")
        private String statusColor;

        @SerializedName("remarks")
        private String remarks;

        /**
         * The key departmentname, without an underscore, fills this field apart from
         * department_name above; getDepartmentName and getDepartmentLabel each return only their
         * own key's value.
         */
        @SerializedName("departmentname")
        private String departmentLabel;

        public String getStatusColor() {
            return statusColor;
        }

        public String getLeaveType() {
            return leaveType;
        }

        public String getStatus() {
            return status;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getPresent() {
            return present;
        }

        public String getTeacherCount() {
            return teacherCount;
        }

        public String getAbsent() {
            return absent;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getHalfday() {
            return halfday;
        }

        public String getName() {
            return name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getDepartmentLabel() {
            return departmentLabel;
        }
    }
}
