/*
 * Declares reading all leave types, clearing the table, and inserting a batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.LeaveType;

import java.util.List;

/**
 * Reads and writes the LeaveType table.
 * LeaveTypeDao_Impl runs the SQL.
 */
public interface LeaveTypeDao {
    List<LeaveType> getAll();

    void deleteAll();

    void insertAll(List<LeaveType> list);
}
