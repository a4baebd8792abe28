/*
 * Only whole-table operations: read every row, delete every row, or insert a list.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.VodafoneSchoolsItem;

import java.util.List;

/**
 * Reads and writes the vodafone_schools table.
 * VodafoneSchoolsDao_Impl runs the SQL.
 */
public interface VodafoneSchoolsDao {
    List<VodafoneSchoolsItem> getAll();

    void deleteAll();

    /**
     * A row whose key already exists is replaced rather than duplicated.
     */
    void insertAll(List<VodafoneSchoolsItem> list);
}
