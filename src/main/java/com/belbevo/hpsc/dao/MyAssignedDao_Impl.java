/*
 * Stores MyAssignTask.MyAssignTaskData objects in the MyAssignTaskData table and reads them back,
 * either all rows or those of one type. The constructor prepares an insertion adapter plus an
 * unfiltered and a type-filtered DELETE, reused for the object's lifetime, and read maps each
 * cursor row back through the setters. Rows from different tags share one table and are told apart
 * only by the type column.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyAssignTask;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the MyAssignTaskData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class MyAssignedDao_Impl implements MyAssignedDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MyAssignTask.MyAssignTaskData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public MyAssignedDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MyAssignTask.MyAssignTaskData>(database) {
            @Override
            public String createQuery() {
                // Six columns map to bind indexes 1 to 6 in this order; getter names differ from
                // column names, for example getRowId fills uniqueId, so check both sides when
                // editing.
                return "INSERT OR REPLACE INTO `MyAssignTaskData`(`uniqueId`,`taskno`,`status`,`taskid`,`taskname`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyAssignTask.MyAssignTaskData item) {
                statement.bindLong(1, item.getRowId());
                bindText(statement, 2, item.getTaskNo());
                bindText(statement, 3, item.getStatus());
                bindText(statement, 4, item.getTaskId());
                bindText(statement, 5, item.getTaskName());
                bindText(statement, 6, item.getType());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM MyAssignTaskData");
        this.deleteByTagStatement = statement(database, "DELETE FROM MyAssignTaskData WHERE type = ?");
    }

    private static MyAssignTask.MyAssignTaskData read(Cursor cursor) {
        MyAssignTask.MyAssignTaskData item = new MyAssignTask.MyAssignTaskData();
        // uniqueId is read back into rowId, so an item inserted with rowId 0 returns carrying the
        // key SQLite gave it.
        item.setRowId(number(cursor, "uniqueId"));
        item.setTaskNo(text(cursor, "taskno"));
        item.setStatus(text(cursor, "status"));
        item.setTaskId(text(cursor, "taskid"));
        item.setTaskName(text(cursor, "taskname"));
        item.setType(text(cursor, "type"));
        return item;
    }

    @Override
    public List<MyAssignTask.MyAssignTaskData> getAll() {
        // Returns rows of every type together; getByTag narrows this to one group.
        return queryRows(database, "SELECT * FROM MyAssignTaskData", MyAssignedDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyAssignTask.MyAssignTaskData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<MyAssignTask.MyAssignTaskData> getByTag(String tag) {
        // tag is compared with the type column that bind fills from getType.
        return queryRows(database, "SELECT * FROM MyAssignTaskData WHERE type = ?", MyAssignedDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Clears one tag's rows only, leaving other types; deleteAll empties the whole table.
        execute(database, deleteByTagStatement, tag);
    }
}
