/*
 * Lists and clears the User rows and inserts one User per call.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.User;

import java.util.List;

/**
 * Reads and writes the User table.
 * UserDao_Impl runs the SQL.
 */
public interface UserDao {
    List<User> getAll();

    void deleteAll();

    void insert(User item);
}
