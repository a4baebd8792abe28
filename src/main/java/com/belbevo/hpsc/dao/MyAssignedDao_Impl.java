package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyAssignTask;

import java.util.List;

/**
 * Hand-written Room DAO over the MyAssignTaskData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `MyAssignTaskData`(`uniqueId`,`taskno`,`status`,`taskid`,`taskname`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyAssignTask.MyAssignTaskData item) {
                statement.bindLong(1, item.getRowId());
                DaoSupport.bindText(statement, 2, item.getTaskNo());
                DaoSupport.bindText(statement, 3, item.getStatus());
                DaoSupport.bindText(statement, 4, item.getTaskId());
                DaoSupport.bindText(statement, 5, item.getTaskName());
                DaoSupport.bindText(statement, 6, item.getType());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM MyAssignTaskData");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM MyAssignTaskData WHERE type = ?");
    }

    private static MyAssignTask.MyAssignTaskData read(Cursor cursor) {
        MyAssignTask.MyAssignTaskData item = new MyAssignTask.MyAssignTaskData();
        item.setRowId(DaoSupport.number(cursor, "uniqueId"));
        item.setTaskNo(DaoSupport.text(cursor, "taskno"));
        item.setStatus(DaoSupport.text(cursor, "status"));
        item.setTaskId(DaoSupport.text(cursor, "taskid"));
        item.setTaskName(DaoSupport.text(cursor, "taskname"));
        item.setType(DaoSupport.text(cursor, "type"));
        return item;
    }

    @Override
    public List<MyAssignTask.MyAssignTaskData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM MyAssignTaskData", MyAssignedDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyAssignTask.MyAssignTaskData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<MyAssignTask.MyAssignTaskData> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM MyAssignTaskData WHERE type = ?", MyAssignedDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
