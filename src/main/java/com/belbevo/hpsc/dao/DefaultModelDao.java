/*
 * Declares the DefaultModel operations: reads by type or by type and activity_groupid, single or
 * batch inserts with replacement, and deletion of every row or of one type.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.DefaultModel;

import java.util.List;

/**
 * Reads and writes the DefaultModel table.
 * DefaultModelDao_Impl runs the SQL.
 */
public interface DefaultModelDao {
    List<DefaultModel> getAll();

    void deleteAll();

    void insertAll(List<DefaultModel> list);

    void insert(DefaultModel item);

    List<DefaultModel> getByType(String type);

    List<DefaultModel> getByTwoTags(String tag, String secondTag);

    void deleteByTag(String tag);
}
