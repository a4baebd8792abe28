/*
 * Declares reading all imprest account rows, deleting them all, and inserting one row at a time.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.ImprestAccountModel;

import java.util.List;

/**
 * Reads and writes the ImprestAccountModel table.
 * ImprestAccountDao_Impl runs the SQL.
 */
public interface ImprestAccountDao {
    List<ImprestAccountModel> getAll();

    void deleteAll();

    void insert(ImprestAccountModel item);
}
