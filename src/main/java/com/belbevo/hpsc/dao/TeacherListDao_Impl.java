/*
 * Maps TeacherList objects to and from a five-column SQLite table, including a boolean flag that
 * SQLite has no column type for. The constructor prepares the insert adapter and shared DELETE
 * once, and each method runs through the DaoSupport helpers on the same RoomDatabase. The flag is
 * written as 1 or 0 in bind and turned back into a boolean in read, so both sides must change
 * together.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.TeacherList;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the TeacherList table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class TeacherListDao_Impl implements TeacherListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TeacherList> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public TeacherListDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TeacherList>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TeacherList`(`uniqueId`,`id`,`name`,`code`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TeacherList item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.code);
                // SQLite stores the flag as an integer: true goes in as 1 and false as 0.
                statement.bindLong(5, item.isSelected ? 1 : 0);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM TeacherList");
    }

    private static TeacherList read(Cursor cursor) {
        TeacherList item = new TeacherList();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.code = text(cursor, "code");
        // Any nonzero value reads as true, not only 1: a stored 1 gives true, 0 gives false, and a
        // stored 5 would also give true.
        item.isSelected = number(cursor, "isSelected") != 0;
        return item;
    }

    @Override
    public List<TeacherList> getAll() {
        return queryRows(database, "SELECT * FROM TeacherList", TeacherListDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<TeacherList> list) {
        insertRows(database, insertionAdapter, list);
    }
}
