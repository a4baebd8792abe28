/*
 * Declares whole-table read, delete and bulk insert for student attender entries that hold contact
 * and student details.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.StudentAttender;

import java.util.List;

/**
 * Reads and writes the StudentAttenderData table.
 * AttenderDao_Impl runs the SQL.
 */
public interface AttenderDao {
    List<StudentAttender.StudentAttenderData> getAll();

    void deleteAll();

    void insertAll(List<StudentAttender.StudentAttenderData> list);
}
