/*
 * Moves MyStudent.MyStudentData objects into the MyStudentData table and back. The constructor
 * prepares an insertion adapter and a table-wide DELETE once and reuses them, and read rebuilds an
 * object from each cursor row for getAll. A student carries a row id, the key passed through
 * nullif, and a separate record id kept as given in the id column. Public methods forward to
 * DaoSupport helpers with the shared database.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyStudent;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the MyStudentData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class MyStudentDao_Impl implements MyStudentDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MyStudent.MyStudentData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public MyStudentDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MyStudent.MyStudentData>(database) {
            @Override
            public String createQuery() {
                // Eleven columns fill bind indexes 1 to 11 in this order, so the pickup and drop
                // route and stop columns must keep their positions relative to bind.
                return "INSERT OR REPLACE INTO `MyStudentData`(`uniqueId`,`id`,`image_url`,`name`,`studentprofileid`,`mobile`,`enrollmentno`,`pickupbusroutename`,`pickupbusstop`,`dropbusroutename`,`dropbusstop`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyStudent.MyStudentData item) {
                // Only uniqueId passes through nullif; the record id at index 2 is stored as
                // given, including 0.
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                // Profile id, enrollment number and mobile are text columns, bound here and read
                // in read with the text helpers.
                bindText(statement, 3, item.getImageUrl());
                bindText(statement, 4, item.getName());
                bindText(statement, 5, item.getStudentProfileId());
                bindText(statement, 6, item.getMobile());
                bindText(statement, 7, item.getEnrollmentNo());
                bindText(statement, 8, item.getPickupBusRouteName());
                bindText(statement, 9, item.getPickupBusStop());
                bindText(statement, 10, item.getDropBusRouteName());
                bindText(statement, 11, item.getDropBusStop());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM MyStudentData");
    }

    /**
     * Looks up columns by name, so a renamed column must change here, in createQuery and in bind.
     */
    private static MyStudent.MyStudentData read(Cursor cursor) {
        MyStudent.MyStudentData item = new MyStudent.MyStudentData();
        item.setRowId(number(cursor, "uniqueId"));
        item.setRecordId(number(cursor, "id"));
        item.setImageUrl(text(cursor, "image_url"));
        item.setName(text(cursor, "name"));
        item.setStudentProfileId(text(cursor, "studentprofileid"));
        item.setMobile(text(cursor, "mobile"));
        item.setEnrollmentNo(text(cursor, "enrollmentno"));
        item.setPickupBusRouteName(text(cursor, "pickupbusroutename"));
        item.setPickupBusStop(text(cursor, "pickupbusstop"));
        item.setDropBusRouteName(text(cursor, "dropbusroutename"));
        item.setDropBusStop(text(cursor, "dropbusstop"));
        return item;
    }

    @Override
    public List<MyStudent.MyStudentData> getAll() {
        // Returns all stored students, unfiltered and unsorted.
        return queryRows(database, "SELECT * FROM MyStudentData", MyStudentDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyStudent.MyStudentData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
