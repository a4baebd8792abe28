/*
 * Declares the two operations on guest menu rows: reading every row, and inserting a batch of
 * rows.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.GuestMenu;

import java.util.List;

/**
 * Reads and writes the GuestMenu table.
 * GuestMenuDao_Impl runs the SQL.
 */
public interface GuestMenuDao {
    List<GuestMenu> getAll();

    void insertAll(List<GuestMenu> list);
}
