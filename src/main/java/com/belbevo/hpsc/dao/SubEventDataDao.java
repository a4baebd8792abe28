/*
 * Lists, clears, batch-inserts and counts the stored sub-events; getCount returns the number of
 * rows without loading them.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.SubEventData;

import java.util.List;

/**
 * Reads and writes the joinedSubEvent table.
 * SubEventDataDao_Impl runs the SQL.
 */
public interface SubEventDataDao {
    List<SubEventData> getAll();

    void deleteAll();

    void insertAll(List<SubEventData> list);

    int getCount();
}
