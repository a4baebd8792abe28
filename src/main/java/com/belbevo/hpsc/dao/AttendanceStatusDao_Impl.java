/*
 * Persists AttendanceStatusData objects in the attendanceStatus table and reads them back. One
 * insertion adapter and one reusable delete-all statement are built in the constructor and reused
 * by every call. Each entry carries two numeric values: uniqueId, the row key that goes through
 * nullif, and id, which is bound as a plain number. getAll, deleteAll and insertAll only forward
 * to DaoSupport helpers with the matching statement or SQL.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.AttendanceStatusData;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the attendanceStatus table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AttendanceStatusDao_Impl implements AttendanceStatusDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AttendanceStatusData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AttendanceStatusDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AttendanceStatusData>(database) {
            @Override
            public String createQuery() {
                // Only uniqueId passes through nullif. id is stored exactly as bound, so an id of
                // 0 is kept as 0 and is not treated as a request for a new key.
                return "INSERT OR REPLACE INTO `attendanceStatus`(`uniqueId`,`id`,`typeid`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceStatusData item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.typeid);
                bindText(statement, 4, item.name);
                bindText(statement, 5, item.short_name);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM attendanceStatus");
    }

    /**
     * uniqueId and id are filled from separately named columns; swapping the two names here would
     * silently mix the row key with the stored id.
     */
    private static AttendanceStatusData read(Cursor cursor) {
        AttendanceStatusData item = new AttendanceStatusData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.typeid = text(cursor, "typeid");
        item.name = text(cursor, "name");
        item.short_name = text(cursor, "short_name");
        return item;
    }

    @Override
    public List<AttendanceStatusData> getAll() {
        return queryRows(database, "SELECT * FROM attendanceStatus", AttendanceStatusDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<AttendanceStatusData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
