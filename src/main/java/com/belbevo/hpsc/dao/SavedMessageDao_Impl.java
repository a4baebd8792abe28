/*
 * Stores and lists saved message texts in a two-column SQLite table that holds a key and the text
 * itself. The constructor prepares only the insert adapter, since no delete statement is used;
 * getAll and insertAll both go through the DaoSupport helpers. With no delete, rows accumulate
 * across inserts unless a message reuses an existing nonzero key.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.SavedMessages;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the SavedMessages table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class SavedMessageDao_Impl implements SavedMessageDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SavedMessages> insertionAdapter;

    public SavedMessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SavedMessages>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SavedMessages`(`uniqueId`,`smsValue`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SavedMessages item) {
                // A uniqueId of 0 reaches nullif in the INSERT and becomes NULL, so each new
                // message with key 0 gets its own fresh row rather than replacing an earlier one.
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.smsValue);
            }
        };
    }

    private static SavedMessages read(Cursor cursor) {
        SavedMessages item = new SavedMessages();
        item.uniqueId = number(cursor, "uniqueId");
        item.smsValue = text(cursor, "smsValue");
        return item;
    }

    @Override
    public List<SavedMessages> getAll() {
        return queryRows(database, "SELECT * FROM SavedMessages", SavedMessageDao_Impl::read);
    }

    @Override
    public void insertAll(List<SavedMessages> list) {
        insertRows(database, insertionAdapter, list);
    }
}
