/*
 * Declares whole-table read, delete and batch insert for homework rows. It also declares a read
 * and a delete limited to rows whose type column equals the given tag.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Homework;

import java.util.List;

/**
 * Reads and writes the Homework table.
 * HomeworkDao_Impl runs the SQL.
 */
public interface HomeworkDao {
    List<Homework> getAll();

    void deleteAll();

    void insertAll(List<Homework> list);

    List<Homework> getByTag(String tag);

    void deleteByTag(String tag);
}
