/*
 * Holds a JSON reply with student and teacher daily remark lists and defines the remark record
 * Room stores. Both lists, read from "studentdailyremarks" and "teacherdailyremarks", share the
 * RemarkData type. The server "id" lands in recordId, while rowId is a separate local key that
 * Gson leaves alone unless a JSON key is spelled exactly rowId.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Remark {

    public List<RemarkData> getStudentRemarks() {
        return studentRemarks;
    }

    /**
     * The student and teacher lists are filled independently. Either getter returns null when its
     * key is missing.
     */
    @SerializedName("studentdailyremarks")
    private List<RemarkData> studentRemarks;

    public List<RemarkData> getTeacherRemarks() {
        return teacherRemarks;
    }

    /**
     * This list uses the same element type as studentRemarks, so the two kinds of remark cannot be
     * told apart by type alone. The list they came from is what separates them.
     */
    @SerializedName("teacherdailyremarks")
    private List<RemarkData> teacherRemarks;

    /**
     * One Room row per remark. Every field except rowId comes from a lowercase JSON key.
     */
    @Entity
    public static class RemarkData {

        /**
         * This is the local table key. It stays 0 until setRowId assigns it, so remarks from both
         * lists need distinct values before they share a table.
         */
        @PrimaryKey
        private int rowId;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRemarksDate(String remarksDate) {
            this.remarksDate = remarksDate;
        }

        public String getCategory() {
            return category;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getRemarksDate() {
            return remarksDate;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarkType(String remarkType) {
            this.remarkType = remarkType;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getRemarkType() {
            return remarkType;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getClassName() {
            return className;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setEnrollmentNo(String enrollmentNo) {
            this.enrollmentNo = enrollmentNo;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getEnrollmentNo() {
            return enrollmentNo;
        }

        @SerializedName("name")
        private String name;

        /**
         * The numeric server id is an int that stays 0 when the key is absent. It is not the table
         * key.
         */
        @SerializedName("id")
        private int recordId;

        @SerializedName("category")
        private String category;

        @SerializedName("remarksdate")
        private String remarksDate;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("createdby")
        private String createdBy;

        @SerializedName("remarktype")
        private String remarkType;

        @SerializedName("classname")
        private String className;

        @SerializedName("sectionname")
        private String sectionName;

        /**
         * studentName reads "studentname" while name reads "name". These are separate keys, so the
         * two fields can differ.
         */
        @SerializedName("studentname")
        private String studentName;

        @SerializedName("enrollmentno")
        private String enrollmentNo;

        @SerializedName("type")
        private String type;

    }
}
