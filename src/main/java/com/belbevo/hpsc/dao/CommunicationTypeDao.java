package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.CommunicationType;

import java.util.List;

/**
 * Reads and writes the CommunicationType table.
 * CommunicationTypeDao_Impl runs the SQL.
 */
public interface CommunicationTypeDao {
    List<CommunicationType> getAll();

    void deleteAll();

    void insertAll(List<CommunicationType> list);

    List<CommunicationType> getByTag(String tag);
}
