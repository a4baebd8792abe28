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

/**
 * Room DAO over the DownloadsData table. Inserts replace rows whose key conflicts, loads read
 * every row, and delete empties the table.
 */
public class DownloadsDao_Impl implements DownloadsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public DownloadsDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<Downloads.DownloadsData>(roomDatabase) {
            @Override
            public String a() {
                // nullif writes NULL instead of 0 for uniqueId. OR REPLACE overwrites any existing
                // row with a conflicting key. The column order fixes bind positions 1 to 8.
                return "INSERT OR REPLACE INTO `DownloadsData`(`uniqueId`,`id`,`description`,`path`,`name`,`weburl`,`downloadcategories`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void a(SupportSQLiteStatement statement, Downloads.DownloadsData data) {
                statement.a(1, data.getUniqueId());
                statement.a(2, data.getId());
                // A null string is bound as SQL NULL. Positions 3 to 8 must stay in step with the
                // column list above.
                if (data.getDescription() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, data.getDescription());
                }

                if (data.getPath() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, data.getPath());
                }

                if (data.getName() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, data.getName());
                }

                if (data.getWeburl() == null) {
                    statement.a(6);
                } else {
                    statement.a(6, data.getWeburl());
                }

                if (data.getDownloadcategories() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, data.getDownloadcategories());
                }

                if (data.getDate() == null) {
                    statement.a(8);
                } else {
                    statement.a(8, data.getDate());
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String a() {
                return "DELETE FROM DownloadsData";
            }
        };
    }

    @Override
    public List<Downloads.DownloadsData> loadDownloads() {
        RoomSQLiteQuery query = RoomSQLiteQuery.a("select * from DownloadsData", 0);
        Cursor cursor = this.database.a(query);

        try {
            // Each lookup throws if the column is absent, so a renamed column fails here rather
            // than being read from the wrong index.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("uniqueId");
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int descriptionIndex = cursor.getColumnIndexOrThrow("description");
            int pathIndex = cursor.getColumnIndexOrThrow("path");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int weburlIndex = cursor.getColumnIndexOrThrow("weburl");
            int downloadcategoriesIndex = cursor.getColumnIndexOrThrow("downloadcategories");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            // Sized to the row count. An empty table yields an empty list, never null.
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

            List result = list;
            return result;
        } finally {
            // Both calls sit in finally, so they run even when reading a row throws.
            cursor.close();
            query.b();
        }
    }

    @Override
    public void insertDownloads(List<Downloads.DownloadsData> list) {
        // i() comes after the adapter call, so it is reached only if every element was inserted
        // without throwing. h() runs in every case.
        this.database.g();

        try {
            this.insertionAdapter.a(list);
            this.database.i();
        } finally {
            this.database.h();
        }


    }

    @Override
    public void deleteDownloads() {
        // The statement is taken before the try and handed back in finally, after h(), whether or
        // not the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.c();
        this.database.g();

        try {
            statement.a();
            this.database.i();
        } finally {
            this.database.h();
            this.deleteStatement.a(statement);
        }

    }
}
