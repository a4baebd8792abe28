/*
 * The outer class is an empty namespace, and the nested StaffInfoBeanData is the usable type. It
 * parcels only staffid and name, and selected is transient, so Gson and Java serialization skip
 * it. Because writeToParcel also leaves selected out, any item rebuilt from a Parcel always starts
 * unselected.
 */
package com.belbevo.hpsc.domains;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A staff member as the search picker lists one for the saved-SMS branch of CommonSearchPresenter.
 */
public class StaffInfoBean {
    public static class StaffInfoBeanData implements Parcelable {
        private int staffid;
        private String name;
        private transient boolean selected;

        public static final Creator<StaffInfoBeanData> CREATOR = new Creator<StaffInfoBeanData>() {
            @Override
            public StaffInfoBeanData createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so readInt runs before readString, which
                // matches the write order.
                return new StaffInfoBeanData(in.readInt(), in.readString());
            }

            @Override
            public StaffInfoBeanData[] newArray(int size) {
                return new StaffInfoBeanData[size];
            }
        };

        public StaffInfoBeanData(int staffid, String name) {
            this.staffid = staffid;
            this.name = name;
        }

        public int getStaffId() {
            return staffid;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must stay int first, then string, to match createFromParcel;
            // swapping either side misreads the parcel.
            dest.writeInt(staffid);
            dest.writeString(name);
        }
    }
}
