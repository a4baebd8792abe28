package com.belbevo.hpsc.domains;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * frontOfficeEventArray is null when the key is missing from the response.
 */
public class EventsResponse {

    @SerializedName("front_office_event_array")
    private List<EventsData> frontOfficeEventArray;
    public List<EventsData> getFrontOfficeEventArray() {
        return frontOfficeEventArray;
    }


    /**
     * The class is static so Room can create rows without an enclosing EventsResponse.
     */
    @Entity
    public static class EventsData {

        @PrimaryKey
        private int id;

        @SerializedName("mainEventId")
        private String mainEventId;

        @SerializedName("mainEventName")
        private String mainEventName;

        @SerializedName("eventName")
        private String eventName;

        @SerializedName("eventId")
        private String eventId;

        @SerializedName("registrationId")
        private String registrationId;

        @SerializedName("registrationNo")
        private String registrationNo;

        /**
         * The JSON key is "isJoined", but the field is "joined", so Room pairs it with isJoined()
         * and setJoined().
         */
        @SerializedName("isJoined")
        private boolean joined;

        public String getRegistrationNo() {
            return registrationNo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRegistrationNo(String registrationNo) {
            this.registrationNo = registrationNo;
        }

        public void setJoined(boolean joined) {
            this.joined = joined;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }


        public String getMainEventName() {
            return mainEventName;
        }

        public void setMainEventName(String mainEventName) {
            this.mainEventName = mainEventName;
        }

        public int getId() {
            return id;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public boolean isJoined() {
            return joined;
        }

        public String getEventId() {
            return eventId;
        }

        public void setMainEventId(String mainEventId) {
            this.mainEventId = mainEventId;
        }

        public String getEventName() {
            return eventName;
        }

        public String getMainEventId() {
            return mainEventId;
        }
    }

}
