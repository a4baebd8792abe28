/*
 * Declares whole-table and per-tag read, delete and bulk-insert operations over admin attendance
 * rows.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.AdminAttendance;

import java.util.List;

/**
 * Reads and writes the AdminAttendance table.
 * AdminAttendanceDao_Impl runs the SQL.
 */
public interface AdminAttendanceDao {
    List<AdminAttendance> getAll();

    void deleteAll();

    void insertAll(List<AdminAttendance> list);

    /**
     * The tag is matched exactly against the date column.
     */
    List<AdminAttendance> getByTag(String tag);

    void deleteByTag(String tag);
}
