/*
 * Access to message rows, either all at once for clearing and batch insert, or by a tag string for
 * reading and deleting one group.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MessageResponseModel;

import java.util.List;

/**
 * Reads and writes the Message table.
 * MessageDao_Impl runs the SQL.
 */
public interface MessageDao {
    List<MessageResponseModel.Message> getByTag(String tag);

    void deleteByTag(String tag);

    void deleteAll();

    void insertAll(List<MessageResponseModel.Message> list);
}
