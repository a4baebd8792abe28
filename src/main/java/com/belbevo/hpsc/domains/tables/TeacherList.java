/*
 * A teacher row that can be passed between screens as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the same fields in the same order: uniqueId, id,
 * name, code, then the selection flag.
 */
package com.belbevo.hpsc.domains.tables;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher that messages can be sent to. isSelected marks a teacher ticked in the search list.
 */
public class TeacherList implements Parcelable {
    public int uniqueId;
    public int id;
    public String name;
    public String code;
    public boolean isSelected;

    public static final Creator<TeacherList> CREATOR = new Creator<TeacherList>() {
        @Override
        public TeacherList createFromParcel(Parcel in) {
            TeacherList teacher = new TeacherList();
            teacher.uniqueId = in.readInt();
            teacher.id = in.readInt();
            teacher.name = in.readString();
            teacher.code = in.readString();
            // The flag travels as an int because writeToParcel writes 1 or 0; any nonzero value
            // reads back as true.
            teacher.isSelected = in.readInt() != 0;
            return teacher;
        }

        @Override
        public TeacherList[] newArray(int size) {
            return new TeacherList[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the same flag that CREATOR restores, so a ticked teacher stays ticked after parceling.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be appended here and read at the same position in createFromParcel.
     * Otherwise every later field would be read shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uniqueId);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(isSelected ? 1 : 0);
    }
}
