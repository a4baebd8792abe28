/*
 * Declares the three Academic table operations: read every row, delete every row, and insert a
 * list.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Academic;

import java.util.List;

/**
 * Reads and writes the Academic table.
 * AcademicDao_Impl runs the SQL.
 */
public interface AcademicDao {
    List<Academic> getAll();

    void deleteAll();

    void insertAll(List<Academic> list);
}
