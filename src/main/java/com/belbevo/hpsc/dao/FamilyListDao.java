/*
 * Room DAO for the familylist table: it inserts a list of members, loads every row and deletes
 * every row. FamilyListDao_Impl implements it.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.hpsc.domains.tables.FamilyList;

import java.util.List;

@Dao
public interface FamilyListDao {

    @Insert
    void insertFamilyList(List<FamilyList> familyListResponses);

    @Query("SELECT * FROM familylist")
    List<FamilyList> loadFamilyList();

    @Query("DELETE FROM familylist")
    void deleteFamilyList();

}
