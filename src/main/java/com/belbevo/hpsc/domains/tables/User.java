/*
 * Holds the logged-in user's profile as flat public fields. These cover both student data
 * (parents, class, section, enrolment) and employee data (employee id, name, image, class
 * section). Getters read chosen fields under clearer names, so callers depend on which raw field
 * each one returns.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * The logged-in student or employee. Employee and Student extend it; the row is read back as a
 * User.
 */
public class User {
    public int userid;
    public String academic_year_fromdate;
    public String academic_year_todate;
    public String emailid;
    public String city;
    public String country;
    public String mobileno;
    public String dob;
    public String address;
    public String currentacademicyearid;
    public String mothername;
    public String fathername;
    public String imagepath;
    public String enrollmentno;
    public String classname;
    public String sectionname;
    public String classteachername;
    public String classteacher_mobileno;
    public String housename;
    public String studentname;
    public String mother_salutation;
    public String father_salutation;
    /**
     * These ids are ints, so a reply without them parses as 0 rather than null.
     */
    public int studentprofileid;
    public int studentid;
    public int classid;
    public int sectionid;
    /**
     * Spelled as received and distinct from currentacademicyearid. getAcademicYearId reads this
     * field; getTeacherAcademicYearId reads the other.
     */
    public String academciyearid;
    public String mother_phoneno;
    public String father_phoneno;
    public String image;
    public String name;
    public int studenttypeid;
    public String state;
    public String pincode;
    public String pendingfee_login_block;
    public String studentrollno;
    public String bloodgroupname;
    public String doa;
    public String corrs_addr_udf;
    public String employeename;
    public String classsectionname;
    public String employeeimage;
    public String currentacademicyear;
    public int usertypeid;
    public int classsectionid;
    public int employeeid;
    public String class_teacher_attendance_sms_button;

    /** Sent by the login reply; not stored. */
    public String branchid;
    public String designationid;

    public int getUserId() {
        return userid;
    }

    public String getAcademicYearId() {
        return academciyearid;
    }

    public String getTeacherAcademicYearId() {
        return currentacademicyearid;
    }

    public int getClassId() {
        return classid;
    }

    public int getSectionId() {
        return sectionid;
    }

    public int getStudentProfileId() {
        return studentprofileid;
    }

    public String getBranchId() {
        return branchid;
    }

    public String getDesignationId() {
        return designationid;
    }

    /**
     * Returns imagepath; image and employeeimage are separate fields this never reads.
     */
    public String getImageUrl() {
        return imagepath;
    }
}
