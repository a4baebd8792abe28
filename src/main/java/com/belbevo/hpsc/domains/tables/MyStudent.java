/*
 * Holds a JSON reply with a "studentarray" list and defines the student record Room stores for
 * each entry. The server "id" goes to recordId, while rowId is a separate local key left at 0
 * unless set through setRowId or a JSON key spelled exactly rowId. The pickup and drop route and
 * stop names are four independent strings taken straight from the reply.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyStudent {
    public List<MyStudentData> getStudents() {
        return students;
    }

    /**
     * The JSON key differs from the field name, so Gson depends on this annotation. Without it the
     * list would stay null.
     */
    @SerializedName("studentarray")
    private List<MyStudentData> students;

    /**
     * One Room row per student. All fields except rowId come from JSON keys.
     */
    @Entity
    public static class MyStudentData {

        public String getPickupBusRouteName() {
            return pickupBusRouteName;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setPickupBusRouteName(String pickupBusRouteName) {
            this.pickupBusRouteName = pickupBusRouteName;
        }

        public String getPickupBusStop() {
            return pickupBusStop;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setPickupBusStop(String pickupBusStop) {
            this.pickupBusStop = pickupBusStop;
        }

        public String getDropBusRouteName() {
            return dropBusRouteName;
        }

        public void setDropBusRouteName(String dropBusRouteName) {
            this.dropBusRouteName = dropBusRouteName;
        }

        public String getDropBusStop() {
            return dropBusStop;
        }

        public void setDropBusStop(String dropBusStop) {
            this.dropBusStop = dropBusStop;
        }

        public int getRowId() {
            return rowId;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setStudentProfileId(String studentProfileId) {
            this.studentProfileId = studentProfileId;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getStudentProfileId() {
            return studentProfileId;
        }

        public void setEnrollmentNo(String enrollmentNo) {
            this.enrollmentNo = enrollmentNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEnrollmentNo() {
            return enrollmentNo;
        }

        /**
         * This is the local table key. Each student row needs a distinct value set through
         * setRowId before storing, or rows collide on the default 0.
         */
        @PrimaryKey
        private int rowId;
        @SerializedName("image_url")
        private String imageUrl;
        /**
         * The numeric server id is kept as an int, and an absent key leaves it at 0.
         * studentProfileId and enrollmentNo are separate String identifiers.
         */
        @SerializedName("id")
        private int recordId;
        @SerializedName("name")
        private String name;
        @SerializedName("studentprofileid")
        private String studentProfileId;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("enrollmentno")
        private String enrollmentNo;
        /**
         * Pickup and drop details are stored separately, so a student may have different routes
         * and stops for each.
         */
        @SerializedName("pickupbusroutename")
        private String pickupBusRouteName;
        @SerializedName("pickupbusstop")
        private String pickupBusStop;
        @SerializedName("dropbusroutename")
        private String dropBusRouteName;
        @SerializedName("dropbusstop")
        private String dropBusStop;

        public MyStudentData() {
        }
    }
}
