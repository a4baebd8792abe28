/*
 * Exposes whole-table access to syllabus rows: read all, delete all, and insert a batch in one
 * call.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Syllabus;

import java.util.List;

/**
 * Reads and writes the SyllabusData table.
 * SyllabusDao_Impl runs the SQL.
 */
public interface SyllabusDao {
    List<Syllabus.SyllabusData> getAll();

    void deleteAll();

    void insertAll(List<Syllabus.SyllabusData> list);
}
