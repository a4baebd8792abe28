/*
 * One sibling entry in a family list, as received from the server. Three fields take their JSON
 * names from @SerializedName: the Java names className, sectionName and currentlyLoggedIn differ
 * from the keys class_name, section_name and isCurrentlyLoggedIn. All ids are strings here, unlike
 * User, which holds several of the same ids as ints. Every field has a plain getter and setter.
 */
package com.belbevo.hpsc.domains.tables;

import com.google.gson.annotations.SerializedName;

/**
 * One child of the family; isCurrentlyLoggedIn marks the one the app shows.
 */
public class FamilyList {
    private int uniqueId;
    private String name;
    private String sectionid;
    private String userid;
    private String studentprofileid;
    private String studenttypeid;
    /**
     * Renaming this Java field is harmless for parsing while the annotation keeps class_name.
     * Without the annotation the key would not match and the field would stay null.
     */
    @SerializedName("class_name")
    private String className;
    private String academicyearid;
    /**
     * Same rule as className: the annotation, not the field name, ties this to section_name.
     */
    @SerializedName("section_name")
    private String sectionName;
    private String studentid;
    private String classid;
    private String enrollmentno;
    /**
     * A primitive boolean, so a reply without the key parses as false and the child is not marked
     * current.
     */
    @SerializedName("isCurrentlyLoggedIn")
    private boolean currentlyLoggedIn;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getStudentprofileid() {
        return studentprofileid;
    }

    public void setStudentprofileid(String studentprofileid) {
        this.studentprofileid = studentprofileid;
    }

    public String getStudenttypeid() {
        return studenttypeid;
    }

    public void setStudenttypeid(String studenttypeid) {
        this.studenttypeid = studenttypeid;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAcademicyearid() {
        return academicyearid;
    }

    public void setAcademicyearid(String academicyearid) {
        this.academicyearid = academicyearid;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getEnrollmentno() {
        return enrollmentno;
    }

    public void setEnrollmentno(String enrollmentno) {
        this.enrollmentno = enrollmentno;
    }

    /**
     * Named in bean style for a boolean, while the JSON key comes from the annotation above.
     */
    public boolean isCurrentlyLoggedIn() {
        return currentlyLoggedIn;
    }

    public void setCurrentlyLoggedIn(boolean currentlyLoggedIn) {
        this.currentlyLoggedIn = currentlyLoggedIn;
    }
}
