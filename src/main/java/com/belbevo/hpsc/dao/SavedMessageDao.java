/*
 * Callers can list every saved message or insert a batch; nothing here deletes rows.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.SavedMessages;

import java.util.List;

/**
 * Reads and writes the SavedMessages table.
 * SavedMessageDao_Impl runs the SQL.
 */
public interface SavedMessageDao {
    List<SavedMessages> getAll();

    void insertAll(List<SavedMessages> list);
}
