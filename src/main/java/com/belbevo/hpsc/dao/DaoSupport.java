/*
 * Gathers the query, insert, execute and binding steps that the table DAOs share, so each DAO only
 * supplies its SQL, a binder and a RowReader. queryRows takes a pooled RoomSQLiteQuery and passes
 * each row to the reader. insertRows and execute wrap their writes in a transaction. statement
 * builds the reusable SharedSQLiteStatement that each DAO keeps as a field. Every parameter is
 * bound as text, and bindText turns a Java null into SQL NULL.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps every hand-written DAO repeats, as Room's generated code does them: queries release
 * their cursor and query object, writes run in one transaction, and values go in as parameters.
 */
final class DaoSupport {

    /** Builds one entity from the cursor's current row. */
    interface RowReader<T> {
        T read(Cursor cursor);
    }

    private DaoSupport() {
    }

    /** Runs a SELECT with the given parameters and returns every row, in an ArrayList. */
    static <T> List<T> queryRows(RoomDatabase database, String sql, RowReader<T> reader, String... params) {
        // The second argument is the parameter count. The pooled query is handed back by release
        // in the finally block, after the cursor has been closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, params.length);
        for (int i = 0; i < params.length; i++) {
            bindText(query, i + 1, params[i]);
        }
        Cursor cursor = database.query(query);
        try {
            // Sizing the list from getCount avoids regrowth. An empty result gives an empty list,
            // never null.
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(reader.read(cursor));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    static <T> void insertRows(RoomDatabase database, EntityInsertionAdapter<T> adapter, Iterable<T> rows) {
        // An exception from insert skips setTransactionSuccessful, so endTransaction rolls back
        // every row of the batch.
        database.beginTransaction();
        try {
            adapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    /** Runs an UPDATE or DELETE statement with the given parameters. */
    static void execute(RoomDatabase database, SharedSQLiteStatement shared, String... params) {
        // acquire hands out the shared statement. The finally block must release it, even when the
        // update throws, so the next call can use it again.
        SupportSQLiteStatement statement = shared.acquire();
        database.beginTransaction();
        try {
            for (int i = 0; i < params.length; i++) {
                bindText(statement, i + 1, params[i]);
            }
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }

    static void bindText(SupportSQLiteProgram program, int index, String value) {
        if (value == null) {
            program.bindNull(index);
        } else {
            program.bindString(index, value);
        }
    }

    static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the named column is not in
        // the result.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    static int number(Cursor cursor, String column) {
        // A NULL column reads as 0 here, so a caller that must tell NULL apart from 0 checks
        // isNull first.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }
}
