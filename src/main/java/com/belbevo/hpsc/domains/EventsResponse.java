/*
 * Wraps the front_office_event_array list of a server reply, whose entries are EventsData objects
 * that also serve as Room rows and as Parcelables. An entry names its event and main event by id
 * and name, and carries a registration id and number and a joined flag. Gson fills the fields from
 * the keys shown; id has no annotation, so Gson matches it to a key spelled id. The Parcel
 * constructor and writeToParcel handle all eleven fields in the same order.
 */
package com.belbevo.hpsc.domains;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsResponse {

    @SerializedName("front_office_event_array")
    private List<EventsData> frontOfficeEventArray;
    /**
     * Null when the key is absent from the reply, not an empty list.
     */
    public List<EventsData> getFrontOfficeEventArray() {
        return frontOfficeEventArray;
    }


    @Entity
    public static class EventsData implements Parcelable {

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
         * A primitive, so a reply without isJoined leaves it false.
         */
        @SerializedName("isJoined")
        private boolean joined;

        /**
         * A sub event names its parent event and the parent's id; a top-level event has neither.
         * Only the server's event list carries these three: the EventsData table has no column for
         * them.
         */
        @SerializedName("parentEvent")
        private String parentEvent;

        @SerializedName("parentEventId")
        private String parentEventId;

        @SerializedName("programId")
        private String programId;

        /**
         * Gives Gson and Room an empty object to fill; CREATOR uses the protected Parcel
         * constructor instead.
         */
        public EventsData() {
        }

        public String getParentEvent() {
            return parentEvent;
        }

        public String getParentEventId() {
            return parentEventId;
        }

        public String getProgramId() {
            return programId;
        }

        protected EventsData(Parcel in) {
            id = in.readInt();
            mainEventId = in.readString();
            mainEventName = in.readString();
            eventName = in.readString();
            eventId = in.readString();
            registrationId = in.readString();
            registrationNo = in.readString();
            // joined comes back from one byte: writeToParcel writes 1 for true and 0 for false,
            // and any non-zero value reads as true.
            joined = in.readByte() != 0;
            parentEvent = in.readString();
            parentEventId = in.readString();
            programId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in exactly the order the Parcel constructor reads; a field added to one side
            // must go at the same position on the other.
            dest.writeInt(id);
            dest.writeString(mainEventId);
            dest.writeString(mainEventName);
            dest.writeString(eventName);
            dest.writeString(eventId);
            dest.writeString(registrationId);
            dest.writeString(registrationNo);
            dest.writeByte((byte) (joined ? 1 : 0));
            dest.writeString(parentEvent);
            dest.writeString(parentEventId);
            dest.writeString(programId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EventsData> CREATOR = new Creator<EventsData>() {
            @Override
            public EventsData createFromParcel(Parcel in) {
                return new EventsData(in);
            }

            @Override
            public EventsData[] newArray(int size) {
                return new EventsData[size];
            }
        };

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
