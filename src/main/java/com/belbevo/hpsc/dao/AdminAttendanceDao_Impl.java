package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.AdminAttendance;

import java.util.List;

/**
 * Hand-written Room DAO over the AdminAttendance table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `AdminAttendance`(`uniqueId`,`attendanceData`,`date`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdminAttendance item) {
                statement.bindLong(1, item.uniqueId);
                DaoSupport.bindText(statement, 2, item.attendanceData);
                DaoSupport.bindText(statement, 3, item.date);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM AdminAttendance");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM AdminAttendance WHERE date = ?");
    }

    private static AdminAttendance read(Cursor cursor) {
        AdminAttendance item = new AdminAttendance();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.attendanceData = DaoSupport.text(cursor, "attendanceData");
        item.date = DaoSupport.text(cursor, "date");
        return item;
    }

    @Override
    public List<AdminAttendance> getAll() {
        return DaoSupport.query(database, "SELECT * FROM AdminAttendance", AdminAttendanceDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<AdminAttendance> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<AdminAttendance> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM AdminAttendance WHERE date = ?", AdminAttendanceDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
