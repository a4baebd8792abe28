/*
 * The search result list is private with a getter only. AdminStudentData declares every field as a
 * private string on one line, with no constructor or setters. Each getter just renders a
 * lower-case key in camel case: admissionno becomes getAdmissionNo, and dateofbirth becomes
 * getDateOfBirth. Ids, dates and the roll number all stay strings.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * The students the admin's student search finds (AdminStudentDetailsService.searchStudent).
 */
public class AdminStudentModel {
    private List<AdminStudentData> data;

    public List<AdminStudentData> getData() {
        return data;
    }

    /**
     * One student's record; StudentDetailsActivity receives it as JSON. Keys are the field names
     * in lower case.
     */
    public static class AdminStudentData {
        /**
         * The field names are the JSON keys, so they must stay lower case; renaming one to camel
         * case would leave it unfilled and would change the JSON that StudentDetailsActivity
         * receives.
         */
        private String studentid, studentprofileid, academicyearid, sectionid, classid, studentname, admissionno, rollno, classname, sectionname, mobilenumber, bloodgroup, dateofadmission, dateofbirth, house, fathername, fathermobile, fatheremail, mothername, mothermobile, motheremail, addressline1, addressline2, addressline3, addressline4, addressline5, correspondenceaddress, profileimage, studentimageurl;

        /**
         * Ids are strings here, so compare them with equals, not ==.
         */
        public String getStudentId() {
            return studentid;
        }

        public String getStudentProfileId() {
            return studentprofileid;
        }

        public String getAcademicYearId() {
            return academicyearid;
        }

        public String getSectionId() {
            return sectionid;
        }

        public String getClassId() {
            return classid;
        }

        public String getStudentName() {
            return studentname;
        }

        public String getAdmissionNo() {
            return admissionno;
        }

        public String getRollNo() {
            return rollno;
        }

        public String getClassName() {
            return classname;
        }

        public String getSectionName() {
            return sectionname;
        }

        public String getMobileNumber() {
            return mobilenumber;
        }

        public String getBloodGroup() {
            return bloodgroup;
        }

        /**
         * Both dates come back as the server's text; nothing here parses them.
         */
        public String getDateOfAdmission() {
            return dateofadmission;
        }

        public String getDateOfBirth() {
            return dateofbirth;
        }

        public String getHouse() {
            return house;
        }

        public String getFatherName() {
            return fathername;
        }

        public String getFatherMobile() {
            return fathermobile;
        }

        public String getFatherEmail() {
            return fatheremail;
        }

        public String getMotherName() {
            return mothername;
        }

        public String getMotherMobile() {
            return mothermobile;
        }

        public String getMotherEmail() {
            return motheremail;
        }

        /**
         * The address is split over five line fields plus a separate correspondence address, and
         * this class never joins them.
         */
        public String getAddressLine1() {
            return addressline1;
        }

        public String getAddressLine2() {
            return addressline2;
        }

        public String getAddressLine3() {
            return addressline3;
        }

        public String getAddressLine4() {
            return addressline4;
        }

        public String getAddressLine5() {
            return addressline5;
        }

        public String getCorrespondenceAddress() {
            return correspondenceaddress;
        }

        /**
         * profileimage and studentimageurl are separate fields; this getter returns the first, and
         * getStudentImageUrl returns the second.
         */
        public String getProfileImage() {
            return profileimage;
        }

        public String getStudentImageUrl() {
            return studentimageurl;
        }
    }
}
