/*
 * Declares whole-table and per-tag reads and deletes, plus bulk insert, for birthday entries.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.Birthday;

import java.util.List;

/**
 * Reads and writes the Birthday table.
 * BirthDayDao_Impl runs the SQL.
 */
public interface BirthDayDao {
    List<Birthday> getAll();

    void deleteAll();

    void insertAll(List<Birthday> list);

    /**
     * The tag is compared with the type column.
     */
    List<Birthday> getByTag(String tag);

    void deleteByTag(String tag);
}
