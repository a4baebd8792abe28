/*
 * Bulk access to meeting-remark rows: the whole table can be read, cleared or extended by a batch,
 * but not queried by key.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.List;

/**
 * Reads and writes the MeetingRemarkData table.
 * MeetingRemarkDao_Impl runs the SQL.
 */
public interface MeetingRemarkDao {
    List<MeetingRemark.MeetingRemarkData> getAll();

    void deleteAll();

    void insertAll(List<MeetingRemark.MeetingRemarkData> list);
}
