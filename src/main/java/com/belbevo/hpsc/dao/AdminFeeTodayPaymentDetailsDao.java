/*
 * Declares whole-table read, delete and bulk insert for payment detail entries, each of which
 * carries an amount and a name.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails;

import java.util.List;

/**
 * Reads and writes the AdminFeePaymentDetailsInfo table.
 * AdminFeeTodayPaymentDetailsDao_Impl runs the SQL.
 */
public interface AdminFeeTodayPaymentDetailsDao {
    List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> getAll();

    void deleteAll();

    void insertAll(List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> list);
}
