/*
 * Whole-table access to library rows: read all, clear all, or add a batch; nothing looks up a
 * single book.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Library;

import java.util.List;

/**
 * Reads and writes the library table.
 * LibraryInfoDao_Impl runs the SQL.
 */
public interface LibraryInfoDao {
    List<Library.LibraryData> getAll();

    void deleteAll();

    void insertAll(List<Library.LibraryData> list);
}
