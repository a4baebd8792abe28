/*
 * Implements LeaveTypeDao with an insertion adapter for batch writes, a reusable delete-all
 * statement and a static cursor mapper for reads, all run through DaoSupport helpers. Each row
 * carries two numbers. uniqueId is the key that nullif may turn into NULL, while id is stored
 * exactly as given.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.LeaveType;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the LeaveType table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class LeaveTypeDao_Impl implements LeaveTypeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<LeaveType> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public LeaveTypeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LeaveType>(database) {
            @Override
            public String createQuery() {
                // For uniqueId 0, nullif gives NULL and the row gets a new key. For uniqueId 9,
                // the row with key 9 is replaced even if its id differs.
                return "INSERT OR REPLACE INTO `LeaveType`(`uniqueId`,`id`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LeaveType item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.short_name);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM LeaveType");
    }

    /**
     * Reads columns by name, so the order in which SELECT * returns them does not matter.
     */
    private static LeaveType read(Cursor cursor) {
        LeaveType item = new LeaveType();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.short_name = text(cursor, "short_name");
        return item;
    }

    @Override
    public List<LeaveType> getAll() {
        return queryRows(database, "SELECT * FROM LeaveType", LeaveTypeDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<LeaveType> list) {
        insertRows(database, insertionAdapter, list);
    }
}
