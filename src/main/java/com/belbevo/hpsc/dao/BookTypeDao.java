/*
 * Declares a whole-table read and a bulk insert for book types; no delete is offered.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.BookType;

import java.util.List;

/**
 * Reads and writes the BookType table.
 * BookTypeDao_Impl runs the SQL.
 */
public interface BookTypeDao {
    List<BookType> getAll();

    void insertAll(List<BookType> list);
}
