/*
 * Holds the reported positions in an ArrayList, and getData returns that concrete type, which is
 * the type Android's putParcelableArrayListExtra accepts. Each VehicleTrackingData writes
 * latitude, longitude and time as strings, and the Parcel constructor reads them back in the same
 * order. Coordinates stay strings, so the code that draws them must parse them first.
 */
package com.belbevo.hpsc.domains;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The positions the student's vehicle reported, oldest first.
 */
public class VehicleTracking {
    private ArrayList<VehicleTrackingData> data;

    public ArrayList<VehicleTrackingData> getData() {
        return data;
    }

    /**
     * One reported position; a list of them goes to the tracking screen in its intent.
     */
    public static class VehicleTrackingData implements Parcelable {
        private String latitude;
        private String longitude;
        /**
         * The time stays the server's string and is not parsed.
         */
        private String time;

        public VehicleTrackingData(String latitude, String longitude, String time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.time = time;
        }

        protected VehicleTrackingData(Parcel in) {
            // Java evaluates the three readString calls left to right, so the fields come back in
            // write order.
            this(in.readString(), in.readString(), in.readString());
        }

        public static final Creator<VehicleTrackingData> CREATOR = new Creator<VehicleTrackingData>() {
            @Override
            public VehicleTrackingData createFromParcel(Parcel in) {
                return new VehicleTrackingData(in);
            }

            @Override
            public VehicleTrackingData[] newArray(int size) {
                return new VehicleTrackingData[size];
            }
        };

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor; a new field has to be added to both at
            // the same position.
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(time);
        }
    }
}
