/*
 * A homework or assignment row with its class, section, subject, dates and file details. setTag
 * writes the list tag into type, so rows saved under different tags can be told apart.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.ArrayList;

/**
 * One homework or assignment; the tag it was saved under (ASSIGNMENTS, ...) is kept in type.
 */
public class Homework {
    public int uniqueId;
    public int id;
    public String description;
    public String name;
    public String classname;
    public String path;
    public String assignmenttype;
    public String sectionname;
    public String subjectname;
    public String filename;
    public String deadlinedate;
    public String date;
    public String type;
    /**
     * The element type declares no fields, so parsing keeps how many attachments there are but
     * none of their contents.
     */
    public ArrayList<AttachmentArray> attachment_array;

    public void setTag(String tag) {
        this.type = tag;
    }

    /**
     * One attached file of a homework; the app reads none of its fields.
     */
    public static class AttachmentArray {
    }
}
