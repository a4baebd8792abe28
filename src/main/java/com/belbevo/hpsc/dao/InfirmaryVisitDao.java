/*
 * Declares reading all infirmary visit rows, clearing the table and inserting a batch. There is no
 * filtered read and no partial delete.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.InfirmaryVisitModel;

import java.util.List;

/**
 * Reads and writes the InfirmaryVisitData table.
 * InfirmaryVisitDao_Impl runs the SQL.
 */
public interface InfirmaryVisitDao {
    List<InfirmaryVisitModel.InfirmaryVisitData> getAll();

    void deleteAll();

    void insertAll(List<InfirmaryVisitModel.InfirmaryVisitData> list);
}
