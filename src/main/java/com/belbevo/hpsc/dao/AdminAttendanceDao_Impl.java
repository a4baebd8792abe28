/*
 * Maps AdminAttendance objects to and from rows of the AdminAttendance table, and leaves statement
 * creation, execution, querying and column access to the static DaoSupport helpers. The
 * constructor builds one insertion adapter and two reusable delete statements against the given
 * database. Each public method passes one of these, or a fixed SELECT with the private read
 * mapper, to a helper. The date column serves as the tag, so getByTag and deleteByTag called with
 * the same string cover the same rows.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.AdminAttendance;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the AdminAttendance table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AdminAttendanceDao_Impl implements AdminAttendanceDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AdminAttendance> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public AdminAttendanceDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AdminAttendance>(database) {
            @Override
            public String createQuery() {
                // Example: a uniqueId of 0 is bound as 0, nullif turns it into NULL, and SQLite
                // assigns a fresh key. A uniqueId of 12 stays 12 and, through OR REPLACE,
                // overwrites any existing row 12.
                return "INSERT OR REPLACE INTO `AdminAttendance`(`uniqueId`,`attendanceData`,`date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdminAttendance item) {
                // The bind positions must follow the column order in createQuery; position 1 is
                // the value that nullif inspects.
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.attendanceData);
                bindText(statement, 3, item.date);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM AdminAttendance");
        this.deleteByTagStatement = statement(database, "DELETE FROM AdminAttendance WHERE date = ?");
    }

    /**
     * Columns are requested by name rather than by position, so the mapper does not depend on the
     * column order that SELECT * returns.
     */
    private static AdminAttendance read(Cursor cursor) {
        AdminAttendance item = new AdminAttendance();
        item.uniqueId = number(cursor, "uniqueId");
        item.attendanceData = text(cursor, "attendanceData");
        item.date = text(cursor, "date");
        return item;
    }

    @Override
    public List<AdminAttendance> getAll() {
        return queryRows(database, "SELECT * FROM AdminAttendance", AdminAttendanceDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<AdminAttendance> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<AdminAttendance> getByTag(String tag) {
        return queryRows(database, "SELECT * FROM AdminAttendance WHERE date = ?", AdminAttendanceDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Uses the same date filter as getByTag, so what getByTag returns for a tag is what this
        // removes, provided nothing is written in between.
        execute(database, deleteByTagStatement, tag);
    }
}
