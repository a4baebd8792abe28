/*
 * Maps SubEventData objects to and from a three-column SQLite table whose key column is primaryId
 * rather than uniqueId. The constructor prepares the insert adapter and the shared DELETE once,
 * and each method runs through the DaoSupport helpers on the same RoomDatabase. getCount reuses
 * the row-reading helper with a one-column mapper instead of a separate scalar query.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.SubEventData;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the joinedSubEvent table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class SubEventDataDao_Impl implements SubEventDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SubEventData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public SubEventDataDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SubEventData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `joinedSubEvent`(`primaryId`,`subEventId`,`subEventName`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubEventData item) {
                statement.bindLong(1, item.primaryId);
                bindText(statement, 2, item.subEventId);
                bindText(statement, 3, item.subEventName);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM joinedSubEvent");
    }

    /**
     * Reads each column by name; subEventId is stored and read as text, not as a number.
     */
    private static SubEventData read(Cursor cursor) {
        SubEventData item = new SubEventData();
        item.primaryId = number(cursor, "primaryId");
        item.subEventId = text(cursor, "subEventId");
        item.subEventName = text(cursor, "subEventName");
        return item;
    }

    @Override
    public List<SubEventData> getAll() {
        return queryRows(database, "SELECT * FROM joinedSubEvent", SubEventDataDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<SubEventData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public int getCount() {
        // COUNT(*) always yields exactly one row, so get(0) always finds a value; the mapper reads
        // column 0 as an int and the Integer is unboxed, so three stored sub-events give [3] and
        // then 3.
        return queryRows(database, "SELECT COUNT(*) FROM joinedSubEvent", cursor -> cursor.getInt(0)).get(0);
    }
}
