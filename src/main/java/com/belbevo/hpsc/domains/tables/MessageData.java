/*
 * A Parcelable with no state. writeToParcel writes nothing and CREATOR builds a fresh empty
 * instance, so sending one through a Parcel preserves only that an instance was there.
 */
package com.belbevo.hpsc.domains.tables;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One earlier message of a conversation, kept with its Message; the app reads none of its fields.
 */
public class MessageData implements Parcelable {

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing. Adding a field
     * means changing both sides in the same order.
     */
    public static final Creator<MessageData> CREATOR = new Creator<MessageData>() {
        @Override
        public MessageData createFromParcel(Parcel in) {
            return new MessageData();
        }

        @Override
        public MessageData[] newArray(int size) {
            return new MessageData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
