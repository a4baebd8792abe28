/*
 * Lists and clears the Transport rows and inserts one row per call rather than a batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Transport;

import java.util.List;

/**
 * Reads and writes the Transport table.
 * TransportDao_Impl runs the SQL.
 */
public interface TransportDao {
    List<Transport> getAll();

    void deleteAll();

    void insert(Transport item);
}
