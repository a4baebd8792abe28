/*
 * Stores download records in the DownloadsData table through Room and reads them back. The
 * constructor builds two reusable statements on the shared RoomDatabase: an insert-or-replace
 * adapter that binds eight fields per record, and a delete-all statement. insertDownloads and
 * deleteDownloads each run their statement inside a transaction. loadDownloads runs a plain
 * select, copies each cursor row into a new DownloadsData, and then frees the cursor and the
 * pooled query. The column order in the insert text, the bind positions and the column names read
 * back must stay in step.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Downloads;

import java.util.ArrayList;
import java.util.List;

public class DownloadsDao_Impl implements DownloadsDao {
    /**
     * Shared with both statement objects below; every read, write and transaction in this class
     * goes through it.
     */
    private final RoomDatabase database;
    /**
     * Compiled INSERT used only by insertDownloads; Room keeps the statement and reuses it across
     * calls instead of recompiling it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public DownloadsDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Downloads.DownloadsData>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes a bound uniqueId of 0 as NULL, while an id such as 7 is
                // written as 7. OR REPLACE makes a row that clashes on a unique key overwrite the
                // old row instead of failing.
                return "INSERT OR REPLACE INTO `DownloadsData`(`uniqueId`,`id`,`description`,`path`,`name`,`weburl`,`downloadcategories`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Downloads.DownloadsData data) {
                // Positions 1 to 8 follow the column list in createQuery, so moving a column there
                // means renumbering every bind here.
                statement.bindLong(1, data.getUniqueId());
                statement.bindLong(2, data.getId());
                // Each nullable text field is bound as SQL NULL when it is absent, so bindString
                // only ever receives non-null values.
                if (data.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data.getDescription());
                }

                if (data.getPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getPath());
                }

                if (data.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getName());
                }

                if (data.getWeburl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, data.getWeburl());
                }

                if (data.getDownloadcategories() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, data.getDownloadcategories());
                }

                if (data.getDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data.getDate());
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the statement removes every row in the table.
                return "DELETE FROM DownloadsData";
            }
        };
    }

    @Override
    public List<Downloads.DownloadsData> loadDownloads() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from DownloadsData", 0);
        Cursor cursor = this.database.query(query);

        try {
            // Indices are resolved by name once, before the loop. getColumnIndexOrThrow throws if
            // the table lacks a column, which ends the load but still reaches the finally block.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("uniqueId");
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int pathIndex = cursor.getColumnIndexOrThrow("path");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int weburlIndex = cursor.getColumnIndexOrThrow("weburl");
            int downloadcategoriesIndex = cursor.getColumnIndexOrThrow("downloadcategories");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            // The list is sized to the row count up front. An empty table yields an empty list,
            // not null.
            ArrayList list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                Downloads.DownloadsData data = new Downloads.DownloadsData();
                data.setUniqueId(cursor.getInt(uniqueIdIndex));
                data.setId(cursor.getInt(idIndex));
                data.setDescription(cursor.getString(descriptionIndex));
                data.setPath(cursor.getString(pathIndex));
                data.setName(cursor.getString(nameIndex));
                data.setWeburl(cursor.getString(weburlIndex));
                data.setDownloadcategories(cursor.getString(downloadcategoriesIndex));
                data.setDate(cursor.getString(dateIndex));
                list.add(data);
            }

            return list;
        } finally {
            // Runs on a normal return and on an exception: the cursor is closed first, then the
            // query object goes back to Room's pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertDownloads(List<Downloads.DownloadsData> list) {
        // setTransactionSuccessful() comes after the adapter call, so it is reached only if every
        // element was inserted without throwing. endTransaction() runs in every case.
        this.database.beginTransaction();

        try {
            // Binds and executes the INSERT once per element. If an element throws part way
            // through, the success mark is skipped and none of this call's rows are kept.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }


    }

    @Override
    public void deleteDownloads() {
        // The statement is taken before the try and handed back in finally, after endTransaction(),
        // whether or not the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

    }
}
