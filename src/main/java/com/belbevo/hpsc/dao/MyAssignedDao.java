/*
 * Bulk access to assigned-task rows: read, clear or add them across the whole table, or read and
 * delete just the rows filed under a tag.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MyAssignTask;

import java.util.List;

/**
 * Reads and writes the MyAssignTaskData table.
 * MyAssignedDao_Impl runs the SQL.
 */
public interface MyAssignedDao {
    List<MyAssignTask.MyAssignTaskData> getAll();

    void deleteAll();

    void insertAll(List<MyAssignTask.MyAssignTaskData> list);

    List<MyAssignTask.MyAssignTaskData> getByTag(String tag);

    void deleteByTag(String tag);
}
