/*
 * Declares the GroupData operations: read every row, write rows with replacement in one batch, and
 * clear the table.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.GroupData;

import java.util.List;

/**
 * Reads and writes the GroupData table.
 * GroupDataDao_Impl runs the SQL.
 */
public interface GroupDataDao {
    List<GroupData> getAll();

    void deleteAll();

    void insertAll(List<GroupData> list);
}
