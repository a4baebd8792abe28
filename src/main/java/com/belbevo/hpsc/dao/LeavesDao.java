/*
 * Declares whole-table read, delete and batch insert for leave rows. It also declares reads
 * filtered on the type, leavetypeid or statusid columns, or on pairs of these, and a delete
 * limited to one type value.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Leaves;

import java.util.List;

/**
 * Reads and writes the LeavesData table.
 * LeavesDao_Impl runs the SQL.
 */
public interface LeavesDao {
    List<Leaves.LeavesData> getAll();

    void deleteAll();

    void insertAll(List<Leaves.LeavesData> list);

    List<Leaves.LeavesData> getByTag(String tag);

    List<Leaves.LeavesData> getByType(String type);

    List<Leaves.LeavesData> getByTwoTags(String tag, String secondTag);

    List<Leaves.LeavesData> getByStatus(String status);

    List<Leaves.LeavesData> getByStatusAndTag(String status, String tag);

    void deleteByTag(String tag);
}
