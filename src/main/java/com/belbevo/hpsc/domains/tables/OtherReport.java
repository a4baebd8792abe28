/*
 * Maps a three-level JSON report listing with no database storage: the reply holds groups, each
 * group has a name and a list of reports, and each report has a value, a name and a file path.
 * Gson fills everything by reflection and only getters are exposed, so instances are read-only
 * once parsed.
 */
package com.belbevo.hpsc.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherReport {

    public List<OtherReportData> getResultGroups() {
        return resultGroups;
    }

    /**
     * Each group in "resultGroupArray" becomes one OtherReportData. The getter returns null when
     * the key is absent.
     */
    @SerializedName("resultGroupArray")
    private List<OtherReportData> resultGroups;

    public static class OtherReportData {

        public String getGroupName() {
            return groupName;
        }

        public List<OtherReportArray> getReports() {
            return reports;
        }

        @SerializedName("report_group_name")
        private String groupName;
        @SerializedName("report_array")
        private List<OtherReportArray> reports;

        /**
         * This is the innermost level of the listing. Each field is a plain string exactly as the
         * server sent it.
         */
        public static class OtherReportArray{

            public String getFilePath() {
                return filePath;
            }

            public String getReportValue() {
                return reportValue;
            }

            public String getReportName() {
                return reportName;
            }

            @SerializedName("report")
            private String reportValue;
            @SerializedName("reportname")
            private String reportName;
            @SerializedName("filepath")
            private String filePath;
        }
    }
}
