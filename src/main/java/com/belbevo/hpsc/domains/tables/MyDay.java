/*
 * Holds a JSON reply with a "lead_travels" list and defines the travel record Room stores for each
 * entry. The server "id" lands in recordId, while rowId is a separate local table key that Gson
 * leaves alone unless a key is spelled exactly rowId. Times and amounts are kept as the raw
 * strings the server sends, and nothing here parses or checks them.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyDay {
    public List<MyDayData> getLeadTravels() {
        return leadTravels;
    }

    /**
     * This is the reply's only list. Its getter returns null when "lead_travels" is absent.
     */
    @SerializedName("lead_travels")
    private List<MyDayData> leadTravels;

    /**
     * One Room row per travel entry. Every String field maps one-to-one from a snake_case JSON
     * key.
     */
    @Entity
    public static class MyDayData {

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setContactPersonMobileNo(String contactPersonMobileNo) {
            this.contactPersonMobileNo = contactPersonMobileNo;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getContactPersonMobileNo() {
            return contactPersonMobileNo;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getDestination() {
            return destination;
        }

        public void setExpenseAmount(String expenseAmount) {
            this.expenseAmount = expenseAmount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setLeadId(String leadId) {
            this.leadId = leadId;
        }

        public String getExpenseAmount() {
            return expenseAmount;
        }

        public void setLeadName(String leadName) {
            this.leadName = leadName;
        }

        public String getLeadId() {
            return leadId;
        }

        public void setMeetingRemarks(String meetingRemarks) {
            this.meetingRemarks = meetingRemarks;
        }

        public String getLeadName() {
            return leadName;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getMeetingRemarks() {
            return meetingRemarks;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setTravelTypeId(String travelTypeId) {
            this.travelTypeId = travelTypeId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setTravelTypeName(String travelTypeName) {
            this.travelTypeName = travelTypeName;
        }

        public String getTravelTypeId() {
            return travelTypeId;
        }

        public String getTravelTypeName() {
            return travelTypeName;
        }

        /**
         * This is the local Room key, kept apart from the server id. It is 0 until setRowId
         * assigns it, so entries need distinct values before they are stored.
         */
        @PrimaryKey
        private int rowId;
        @SerializedName("contact_person")
        private String contactPerson;
        /**
         * The server "id" is not the table key here. Two rows may carry the same recordId without
         * a key conflict.
         */
        @SerializedName("id")
        private int recordId;
        @SerializedName("contact_person_mobileno")
        private String contactPersonMobileNo;
        @SerializedName("destination")
        private String destination;
        @SerializedName("end_time")
        private String endTime;
        /**
         * The amount is a String, so any formatting the server uses survives unchanged. Arithmetic
         * on it needs an explicit parse by the caller.
         */
        @SerializedName("expense_amt")
        private String expenseAmount;
        @SerializedName("lead_id")
        private String leadId;
        @SerializedName("lead_name")
        private String leadName;
        @SerializedName("meeting_remarks")
        private String meetingRemarks;
        @SerializedName("purpose")
        private String purpose;
        /**
         * startTime and endTime are stored as received. No ordering between them is checked.
         */
        @SerializedName("start_time")
        private String startTime;
        @SerializedName("travel_type_id")
        private String travelTypeId;
        @SerializedName("travel_type_name")
        private String travelTypeName;

        /**
         * The no-argument constructor lets Room and Gson create an empty instance and then fill it
         * field by field.
         */
        public MyDayData() {
        }
    }
}
