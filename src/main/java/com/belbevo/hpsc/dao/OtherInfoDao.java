/*
 * Access to other-info rows: read all or by tag, delete all or by tag, and insert one at a time
 * rather than in batches.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.OtherInfoResponse;

import java.util.List;

/**
 * Reads and writes the OtherInfoData table.
 * OtherInfoDao_Impl runs the SQL.
 */
public interface OtherInfoDao {
    List<OtherInfoResponse.OtherInfoData> getAll();

    List<OtherInfoResponse.OtherInfoData> getByTag(String tag);

    void deleteByTag(String tag);

    void deleteAll();

    void insert(OtherInfoResponse.OtherInfoData item);
}
