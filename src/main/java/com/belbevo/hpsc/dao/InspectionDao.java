/*
 * Declares reading all inspection rows, deleting them all, and inserting a batch of them.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Inspection;

import java.util.List;

/**
 * Reads and writes the InspectionData table.
 * InspectionDao_Impl runs the SQL.
 */
public interface InspectionDao {
    List<Inspection.InspectionData> getAll();

    void deleteAll();

    void insertAll(List<Inspection.InspectionData> list);
}
