/*
 * Declares whole-table read, delete and bulk insert for attendance status entries, such as their
 * names and short names.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.AttendanceStatusData;

import java.util.List;

/**
 * Reads and writes the attendanceStatus table.
 * AttendanceStatusDao_Impl runs the SQL.
 */
public interface AttendanceStatusDao {
    List<AttendanceStatusData> getAll();

    void deleteAll();

    void insertAll(List<AttendanceStatusData> list);
}
