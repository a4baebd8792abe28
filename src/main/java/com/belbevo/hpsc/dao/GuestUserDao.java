/*
 * Declares reading every guest user row and inserting one guest user at a time.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.GuestUser;

import java.util.List;

/**
 * Reads and writes the GuestUser table.
 * GuestUserDao_Impl runs the SQL.
 */
public interface GuestUserDao {
    List<GuestUser> getAll();

    void insert(GuestUser item);
}
