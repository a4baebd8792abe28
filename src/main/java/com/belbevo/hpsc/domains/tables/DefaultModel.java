/*
 * A generic id-and-name row shared by several lists. Rows are told apart by the tag that setTag
 * writes into type and getType reads back.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A named id of a list such as ACTIVITY_GROUP_ARRAY; that tag is kept in type.
 */
public class DefaultModel {
    public int uniqueId;
    public int id;
    public String name;
    public String type;
    /**
     * Has no getter and is read only by field access.
     */
    public String activity_groupid;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setTag(String tag) {
        this.type = tag;
    }
}
