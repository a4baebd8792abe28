/*
 * Holds a reply that can carry person details, event details, sub-events and an otp string, each
 * read from its own JSON key. Only the PersonalDetails type is a Room entity and a Parcelable. Its
 * Parcel constructor must read the sixteen values in exactly the order writeToParcel writes them,
 * an int for rowId followed by fifteen strings. The event lists reuse types from the domains
 * package.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.belbevo.hpsc.domains.EventsResponse;
import com.belbevo.hpsc.domains.SubEventData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalDetailsModel {
    public List<PersonalDetails> getPersonDetails() {
        return personDetails;
    }

    /**
     * Gson fills each of the four top-level fields independently. Any of them can be null when its
     * key is absent from the reply.
     */
    @SerializedName("personDetails")
    private List<PersonalDetails> personDetails;

    public List<EventsResponse.EventsData> getEventDetails() {
        return eventDetails;
    }

    public List<SubEventData> getSubEvents() {
        return subEvents;
    }

    /**
     * eventDetails and subEvents are declared as lists, so Gson expects JSON arrays under these
     * keys.
     */
    @SerializedName("eventDetails")
    private List<EventsResponse.EventsData> eventDetails;

    @SerializedName("subEventArray")
    private List<SubEventData> subEvents;

    /**
     * The otp value is kept as a String, so leading zeros survive. It has only a getter and is
     * filled solely by Gson.
     */
    @SerializedName("otp")
    private String otp;

    public String getOtp() {
        return otp;
    }


    /**
     * One Room row per person, keyed by the local rowId. The server "id" is kept separately as the
     * String recordId, so two rows can share a recordId without a key conflict.
     */
    @Entity
    public static class PersonalDetails implements Parcelable {
        public void setOrganisationName(String organisationName) {
            this.organisationName = organisationName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns 0 because every field is an int or a String, and none carries a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPin() {
            return pin;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /**
         * rowId has no SerializedName. It stays 0 unless set through setRowId or a JSON key
         * spelled exactly rowId. Unlike the other fields, it is also carried through the Parcel so
         * the table key survives the transfer.
         */
        @PrimaryKey
        private int rowId;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getEventId() {
            return eventId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setRegistrationNo(String registrationNo) {
            this.registrationNo = registrationNo;
        }

        public String getRegistrationNo() {
            return registrationNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        /**
         * The key uses the capitalised "imageURL". imagePath below reads a different key, so the
         * two image fields are filled independently.
         */
        @SerializedName("imageURL")
        private String imageUrl;

        @SerializedName("organisationName")
        private String organisationName;

        /**
         * Reads strictly by position in the order writeToParcel writes. For example, the string
         * written ninth is imagePath and the tenth is country, so swapping them on one side alone
         * would swap those two values.
         */
        protected PersonalDetails(Parcel in) {
            rowId = in.readInt();
            eventId = in.readString();
            address = in.readString();
            registrationNo = in.readString();
            name = in.readString();
            eventName = in.readString();
            emailId = in.readString();
            mobileNo = in.readString();
            imagePath = in.readString();
            country = in.readString();
            pin = in.readString();
            city = in.readString();
            state = in.readString();
            recordId = in.readString();
            imageUrl = in.readString();
            organisationName = in.readString();
        }

        /**
         * Android looks up this field by the exact name CREATOR when it unparcels a
         * PersonalDetails. newArray only allocates slots, and every element starts as null.
         */
        public static final Creator<PersonalDetails> CREATOR = new Creator<PersonalDetails>() {
            @Override
            public PersonalDetails createFromParcel(Parcel in) {
                return new PersonalDetails(in);
            }

            @Override
            public PersonalDetails[] newArray(int size) {
                return new PersonalDetails[size];
            }
        };

        @SerializedName("id")
        private String recordId;

        @SerializedName("state")
        private String state;

        /**
         * The public no-argument constructor is what Gson and Room use to create empty instances.
         * The protected constructor is reached only through CREATOR.
         */
        public PersonalDetails() {
        }

        @SerializedName("city")
        private String city;

        @SerializedName("pin")
        private String pin;

        @SerializedName("country")
        private String country;

        /**
         * imagePath and imageUrl map to separate JSON keys, so neither is derived from the other.
         */
        @SerializedName("imagePath")
        private String imagePath;

        @SerializedName("eventId")
        private String eventId;

        @SerializedName("address")
        private String address;

        @SerializedName("registrationNo")
        private String registrationNo;

        @SerializedName("name")
        private String name;

        public String getOrganisationName() {
            return organisationName;
        }

        @SerializedName("eventName")
        private String eventName;

        @SerializedName("emailId")
        private String emailId;

        @SerializedName("mobileNo")
        private String mobileNo;

        /**
         * This write order must match the Parcel constructor above. A field added to the class
         * must be appended on both sides at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(rowId);
            dest.writeString(eventId);
            dest.writeString(address);
            dest.writeString(registrationNo);
            dest.writeString(name);
            dest.writeString(eventName);
            dest.writeString(emailId);
            dest.writeString(mobileNo);
            dest.writeString(imagePath);
            dest.writeString(country);
            dest.writeString(pin);
            dest.writeString(city);
            dest.writeString(state);
            dest.writeString(recordId);
            dest.writeString(imageUrl);
            dest.writeString(organisationName);
        }
    }
}
