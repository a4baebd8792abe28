/*
 * Besides whole-table read, delete and batch insert, callers can read or delete just the rows
 * whose type column equals a given string.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Remark;

import java.util.List;

/**
 * Reads and writes the RemarkData table.
 * RemarkDao_Impl runs the SQL.
 */
public interface RemarkDao {
    List<Remark.RemarkData> getAll();

    void deleteAll();

    void insertAll(List<Remark.RemarkData> list);

    List<Remark.RemarkData> getByType(String type);

    List<Remark.RemarkData> getByTag(String tag);

    void deleteByType(String type);
}
