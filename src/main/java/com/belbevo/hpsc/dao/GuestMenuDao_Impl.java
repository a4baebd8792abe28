/*
 * Implements GuestMenuDao by pairing a Room insertion adapter with a static cursor mapper. The
 * adapter binds each GuestMenu's fields to an INSERT OR REPLACE statement, and the mapper rebuilds
 * GuestMenu objects from query results. Both paths go through shared DaoSupport helpers, which
 * receive the database along with either the adapter or the read method. There is no delete, so
 * rows are only ever added or replaced.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.GuestMenu;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the GuestMenu table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class GuestMenuDao_Impl implements GuestMenuDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GuestMenu> insertionAdapter;

    public GuestMenuDao_Impl(RoomDatabase database) {
        this.database = database;
        // The adapter is built once per DAO. Its bind positions 1 to 4 must follow the column
        // order written in createQuery, or fields land in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<GuestMenu>(database) {
            @Override
            public String createQuery() {
                // With id 0, nullif yields NULL and the row gets a new key. With id 7 the value
                // stays 7, and any existing row 7 is replaced.
                return "INSERT OR REPLACE INTO `GuestMenu`(`id`,`sequence`,`path`,`label`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GuestMenu item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.sequence);
                bindText(statement, 3, item.path);
                bindText(statement, 4, item.label);
            }
        };
    }

    /**
     * Passed to queryRows as the row mapper. It looks up each column by name, so the column order
     * returned by SELECT * does not matter.
     */
    private static GuestMenu read(Cursor cursor) {
        GuestMenu item = new GuestMenu();
        item.id = number(cursor, "id");
        item.sequence = text(cursor, "sequence");
        item.path = text(cursor, "path");
        item.label = text(cursor, "label");
        return item;
    }

    @Override
    public List<GuestMenu> getAll() {
        return queryRows(database, "SELECT * FROM GuestMenu", GuestMenuDao_Impl::read);
    }

    @Override
    public void insertAll(List<GuestMenu> list) {
        insertRows(database, insertionAdapter, list);
    }
}
