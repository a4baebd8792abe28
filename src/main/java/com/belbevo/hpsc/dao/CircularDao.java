/*
 * Declares whole-table read, delete and bulk insert for circulars, each of which may carry a list
 * of attachments.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.CircularModel;

import java.util.List;

/**
 * Reads and writes the Circular table.
 * CircularDao_Impl runs the SQL.
 */
public interface CircularDao {
    List<CircularModel.Circular> getAll();

    void deleteAll();

    void insertAll(List<CircularModel.Circular> list);
}
