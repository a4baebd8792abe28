/*
 * Room DAO for the FeeInfo table: it loads every row, inserts one FeeInfoDomain at a time and
 * deletes all rows.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.hpsc.domains.tables.FeeInfoDomain;

import java.util.List;

@Dao
public interface FeesDao {

    @Query("SELECT * FROM FeeInfo")
    List<FeeInfoDomain> loadFeeInfo();

    @Insert
    void insertFeeInfo(FeeInfoDomain fee);

    @Query("DELETE FROM FeeInfo")
    void deleteFeeInfo();

}
