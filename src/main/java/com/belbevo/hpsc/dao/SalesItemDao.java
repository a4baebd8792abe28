/*
 * Offers only whole-table operations on sale items: list all rows, delete all rows, and insert a
 * batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.SalesItemModel;

import java.util.List;

/**
 * Reads and writes the SalesItemData table.
 * SalesItemDao_Impl runs the SQL.
 */
public interface SalesItemDao {
    List<SalesItemModel.SalesItemData> getAll();

    void deleteAll();

    void insertAll(List<SalesItemModel.SalesItemData> list);
}
