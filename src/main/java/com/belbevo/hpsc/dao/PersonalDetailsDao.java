/*
 * Callers get whole-table reads, a whole-table delete and batch inserts; there is no lookup by key
 * and no single-row delete.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;

import java.util.List;

/**
 * Reads and writes the PersonalDetails table.
 * PersonalDetailsDao_Impl runs the SQL.
 */
public interface PersonalDetailsDao {
    List<PersonalDetailsModel.PersonalDetails> getAll();

    void deleteAll();

    void insertAll(List<PersonalDetailsModel.PersonalDetails> list);
}
