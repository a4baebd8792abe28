/*
 * Carries five string ids for a student, namely profile, student, class, section and academic
 * year, read by Gson under the keys shown and passed between Android components as a Parcelable.
 * The public no-argument constructor gives Gson or a caller an empty object to fill through the
 * setters.
 */
package com.belbevo.hpsc.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdminStudentDetailsData implements Parcelable{

    public  AdminStudentDetailsData(){

    }

    @SerializedName("studentProfileId")
    private String studentProfileId;

    @SerializedName("studentId")
    private String studentId;

    @SerializedName("classId")
    private String classId;

    @SerializedName("sectionId")
    private String sectionId;

    @SerializedName("academicYearId")
    private String academicYearId;

    /**
     * Reads in the order writeToParcel writes, with academicYearId third rather than in field
     * order; changing one order without the other shifts each value into the wrong field.
     */
    protected AdminStudentDetailsData(Parcel in) {
        studentProfileId = in.readString();
        studentId = in.readString();
        academicYearId  = in.readString();
        classId = in.readString();
        sectionId = in.readString();
    }

    public static final Creator<AdminStudentDetailsData> CREATOR = new Creator<AdminStudentDetailsData>() {
        @Override
        public AdminStudentDetailsData createFromParcel(Parcel in) {
            return new AdminStudentDetailsData(in);
        }

        @Override
        public AdminStudentDetailsData[] newArray(int size) {
            return new AdminStudentDetailsData[size];
        }
    };

    public String getStudentProfileId() {
        return studentProfileId;
    }

    public void setStudentProfileId(String studentProfileId) {
        this.studentProfileId = studentProfileId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor.
        dest.writeString(studentProfileId);
        dest.writeString(studentId);
        dest.writeString(academicYearId);
        dest.writeString(classId);
        dest.writeString(sectionId);

    }
}
