/*
 * An id-and-name row for a student group, read through getId and getName.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A group of students.
 */
public class GroupData {
    public int uniqueId;
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
