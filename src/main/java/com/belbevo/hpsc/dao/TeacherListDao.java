/*
 * Gives whole-table read, delete and batch insert for the teacher rows, including each row's
 * isSelected flag.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.TeacherList;

import java.util.List;

/**
 * Reads and writes the TeacherList table.
 * TeacherListDao_Impl runs the SQL.
 */
public interface TeacherListDao {
    List<TeacherList> getAll();

    void deleteAll();

    void insertAll(List<TeacherList> list);
}
