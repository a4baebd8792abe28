/*
 * Wraps a single Room entity with a rowId key, an int read from "name", and two strings read from
 * "timeTable" and "type".
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

public class OtherInfoResponse {
    @Entity
    public static class OtherInfoData {

        /**
         * This key has no SerializedName. It stays 0 unless setRowId is called or the JSON has a
         * key spelled exactly rowId.
         */
        @PrimaryKey
        private int rowId;

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }

        public void setTimeTable(String timeTable) {
            this.timeTable = timeTable;
        }

        public String getTimeTable() {
            return timeTable;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public int getRowId() {
            return rowId;
        }

        /**
         * Although named name, the field is an int. Gson needs a numeric JSON value here, and a
         * non-numeric string makes parsing throw.
         */
        @SerializedName("name")
        private int name;
        @SerializedName("timeTable")
        private String timeTable;
        @SerializedName("type")
        private String type;
    }
}
