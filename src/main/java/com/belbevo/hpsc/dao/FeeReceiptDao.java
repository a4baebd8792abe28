/*
 * Room DAO for the FeeReceiptData table: it inserts a list of receipts, loads every row and
 * deletes every row. FeeReceiptDao_Impl implements it.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.hpsc.domains.tables.FeeReceiptModel;

import java.util.List;

@Dao
public interface FeeReceiptDao {

    @Insert
    void insertFeeReceipts(List<FeeReceiptModel.FeeReceiptData> feeReceiptDataList);

    @Query("Select * from FeeReceiptData")
    List<FeeReceiptModel.FeeReceiptData> loadFeeReceipts();

    @Query("DELETE FROM FeeReceiptData")
    void deleteFeeReceipts();
}
