/*
 * Declares the Domain operations: read every row, insert one row with replacement, and delete
 * every row or the rows of one type.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Domain;

import java.util.List;

/**
 * Reads and writes the Domain table.
 * DomainDao_Impl runs the SQL.
 */
public interface DomainDao {
    List<Domain> getAll();

    void insert(Domain item);

    void deleteAll();

    void deleteByTag(String tag);
}
