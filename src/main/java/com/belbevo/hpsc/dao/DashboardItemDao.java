/*
 * Declares the DashboardItem operations: load every item or the items of one type, add items with
 * replacement, and clear the table.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.DashboardItem;

import java.util.List;

/**
 * Reads and writes the DashboardItem table.
 * DashboardItemDao_Impl runs the SQL.
 */
public interface DashboardItemDao {
    List<DashboardItem> getAll();

    void deleteAll();

    void insertAll(List<DashboardItem> list);

    List<DashboardItem> getByTag(String tag);
}
