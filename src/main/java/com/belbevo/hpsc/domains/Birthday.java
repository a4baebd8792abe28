/*
 * Holds one birthday entry, with a name, date of birth, class, section, image and type, read by
 * Gson from the server, stored as a Room row and passed between components as a Parcelable. The
 * Parcel constructor and writeToParcel must keep the same field order, which puts dob before name.
 */
package com.belbevo.hpsc.domains;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Entity
public class Birthday implements Parcelable {

    @SerializedName("uniqueId")
    @PrimaryKey
    private int uniqueId;

    @SerializedName("name")
    private String name;

    @SerializedName("dob")
    private String dob;

    @SerializedName("classname")
    private String className;

    @SerializedName("sectionname")
    private String sectionName;

    @SerializedName("studentimage")
    private String studentImage;

    @SerializedName("type")
    private String type;

    protected Birthday(Parcel in) {
        uniqueId = in.readInt();
        dob = in.readString();
        name = in.readString();
        className = in.readString();
        sectionName = in.readString();
        studentImage = in.readString();
        type = in.readString();
    }

    public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
        @Override
        public Birthday createFromParcel(Parcel in) {
            return new Birthday(in);
        }

        @Override
        public Birthday[] newArray(int size) {
            return new Birthday[size];
        }
    };

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Gives Gson and Room an empty object to fill; CREATOR uses the protected Parcel constructor
     * instead.
     */
    public Birthday(){

    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getDob() {
        return dob;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setStudentImage(String studentImage) {
        this.studentImage = studentImage;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes uniqueId first, then dob before name, the same order the Parcel constructor
        // reads.
        parcel.writeInt(uniqueId);
        parcel.writeString(dob);
        parcel.writeString(name);
        parcel.writeString(className);
        parcel.writeString(sectionName);
        parcel.writeString(studentImage);
        parcel.writeString(type);
    }
}
