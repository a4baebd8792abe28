/*
 * Whole-table access to student rows: read them all, clear them all, or insert a batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MyStudent;

import java.util.List;

/**
 * Reads and writes the MyStudentData table.
 * MyStudentDao_Impl runs the SQL.
 */
public interface MyStudentDao {
    List<MyStudent.MyStudentData> getAll();

    void deleteAll();

    void insertAll(List<MyStudent.MyStudentData> list);
}
