/*
 * Whole-table access to day records: read all, clear all, or insert a batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MyDay;

import java.util.List;

/**
 * Reads and writes the MyDayData table.
 * MyDayDao_Impl runs the SQL.
 */
public interface MyDayDao {
    List<MyDay.MyDayData> getAll();

    void deleteAll();

    void insertAll(List<MyDay.MyDayData> list);
}
