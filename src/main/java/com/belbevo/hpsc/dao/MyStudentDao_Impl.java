package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyStudent;

import java.util.List;

/**
 * Hand-written Room DAO over the MyStudentData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `MyStudentData`(`uniqueId`,`id`,`image_url`,`name`,`studentprofileid`,`mobile`,`enrollmentno`,`pickupbusroutename`,`pickupbusstop`,`dropbusroutename`,`dropbusstop`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyStudent.MyStudentData item) {
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                DaoSupport.bindText(statement, 3, item.getImageUrl());
                DaoSupport.bindText(statement, 4, item.getName());
                DaoSupport.bindText(statement, 5, item.getStudentProfileId());
                DaoSupport.bindText(statement, 6, item.getMobile());
                DaoSupport.bindText(statement, 7, item.getEnrollmentNo());
                DaoSupport.bindText(statement, 8, item.getPickupBusRouteName());
                DaoSupport.bindText(statement, 9, item.getPickupBusStop());
                DaoSupport.bindText(statement, 10, item.getDropBusRouteName());
                DaoSupport.bindText(statement, 11, item.getDropBusStop());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM MyStudentData");
    }

    private static MyStudent.MyStudentData read(Cursor cursor) {
        MyStudent.MyStudentData item = new MyStudent.MyStudentData();
        item.setRowId(DaoSupport.number(cursor, "uniqueId"));
        item.setRecordId(DaoSupport.number(cursor, "id"));
        item.setImageUrl(DaoSupport.text(cursor, "image_url"));
        item.setName(DaoSupport.text(cursor, "name"));
        item.setStudentProfileId(DaoSupport.text(cursor, "studentprofileid"));
        item.setMobile(DaoSupport.text(cursor, "mobile"));
        item.setEnrollmentNo(DaoSupport.text(cursor, "enrollmentno"));
        item.setPickupBusRouteName(DaoSupport.text(cursor, "pickupbusroutename"));
        item.setPickupBusStop(DaoSupport.text(cursor, "pickupbusstop"));
        item.setDropBusRouteName(DaoSupport.text(cursor, "dropbusroutename"));
        item.setDropBusStop(DaoSupport.text(cursor, "dropbusstop"));
        return item;
    }

    @Override
    public List<MyStudent.MyStudentData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM MyStudentData", MyStudentDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyStudent.MyStudentData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
