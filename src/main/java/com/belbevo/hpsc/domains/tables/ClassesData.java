/*
 * A plain row for a class, section or department list, filled by field access and read through a
 * few getters. setTag writes the list tag into type, and selected holds only on-screen state.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A class, section or department row; the tag it was saved under is kept in type.
 */
public class ClassesData {
    public int uniqueId;
    public int id;
    public String name;
    public String fullname;
    public String classid;
    public String type;
    public String code;
    public int is_notification;
    public int is_default;

    /** Whether the row is ticked in a multi-select list; not stored. */
    public boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns fullname, not name. Callers get the longer label here and the short one from
     * getName.
     */
    public String getClassSectionName() {
        return fullname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes into the same field that type exposes, so a tag set here replaces any type value that
     * came from parsing.
     */
    public void setTag(String tag) {
        this.type = tag;
    }
}
