/*
 * Nothing here parses attendanceData; readers must decode the text themselves.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * One day's attendance summary, kept as the server's JSON text under its date.
 */
public class AdminAttendance {
    public int uniqueId;
    public String attendanceData;
    public String date;
}
