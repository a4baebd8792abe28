/*
 * Declares whole-table read, delete and bulk insert for banner entries that hold an id and a
 * domain URL.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.BannerInfo;

import java.util.List;

/**
 * Reads and writes the BannerInfo table.
 * BannerDao_Impl runs the SQL.
 */
public interface BannerDao {
    List<BannerInfo> getAll();

    void deleteAll();

    void insertAll(List<BannerInfo> list);
}
