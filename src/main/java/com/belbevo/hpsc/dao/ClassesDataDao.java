/*
 * Declares the ClassesData operations: read every row, read rows matching type alone or type and
 * classid together, add rows with replacement, and clear the table.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.ClassesData;

import java.util.List;

/**
 * Reads and writes the ClassesData table.
 * ClassesDataDao_Impl runs the SQL.
 */
public interface ClassesDataDao {
    List<ClassesData> getAll();

    void deleteAll();

    void insertAll(List<ClassesData> list);

    List<ClassesData> getByTag(String tag);

    List<ClassesData> getByTwoTags(String tag, String secondTag);
}
