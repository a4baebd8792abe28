/*
 * Public fields; typeid is a string, while id and uniqueId are ints.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * One attendance status (present, absent, ...) with its short name.
 */
public class AttendanceStatusData {
    public int uniqueId;
    public int id;
    public String typeid;
    public String name;
    public String short_name;
}
