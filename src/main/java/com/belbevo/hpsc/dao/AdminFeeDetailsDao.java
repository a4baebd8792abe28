/*
 * Declares whole-table read and delete, plus a single-row insert, for stored fee category and
 * admission data.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;

import java.util.List;

/**
 * Reads and writes the AdminFeeData table.
 * AdminFeeDetailsDao_Impl runs the SQL.
 */
public interface AdminFeeDetailsDao {
    List<AdminFeeAdmissionArray> getAll();

    void deleteAll();

    void insert(AdminFeeAdmissionArray item);
}
