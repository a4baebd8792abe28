/*
 * Stores and loads CommunicationType objects with the DaoSupport helpers. It uses an insert
 * adapter and a DELETE statement that are built once in the constructor and shared by every call.
 * Queries map each cursor row through read, and inserts and the delete each run inside their own
 * transaction.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.CommunicationType;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the CommunicationType table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class CommunicationTypeDao_Impl implements CommunicationTypeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CommunicationType> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public CommunicationTypeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CommunicationType>(database) {
            @Override
            public String createQuery() {
                // Six columns against six placeholders, matching bind's indices 1 to 6. With
                // nullif, an item whose uniqueId is 0 is always added as a new row.
                return "INSERT OR REPLACE INTO `CommunicationType`(`uniqueId`,`id`,`name`,`label`,`key`,`type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CommunicationType item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.label);
                bindText(statement, 5, item.key);
                bindText(statement, 6, item.type);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM CommunicationType");
    }

    /**
     * Reads each column by name, so a result that lacks one of the six columns throws instead of
     * leaving a field unset.
     */
    private static CommunicationType read(Cursor cursor) {
        CommunicationType item = new CommunicationType();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.label = text(cursor, "label");
        item.key = text(cursor, "key");
        item.type = text(cursor, "type");
        return item;
    }

    @Override
    public List<CommunicationType> getAll() {
        return queryRows(database, "SELECT * FROM CommunicationType", CommunicationTypeDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<CommunicationType> list) {
        // Either every item in list is written or, if one insert throws, none are, because the
        // transaction ends without being marked successful.
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<CommunicationType> getByTag(String tag) {
        // Matches type exactly. A null tag returns an empty list because type = NULL is never
        // true.
        return queryRows(database, "SELECT * FROM CommunicationType WHERE type = ?", CommunicationTypeDao_Impl::read, tag);
    }
}
