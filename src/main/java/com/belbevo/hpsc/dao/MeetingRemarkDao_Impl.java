package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.List;

/**
 * Hand-written Room DAO over the MeetingRemarkData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class MeetingRemarkDao_Impl implements MeetingRemarkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MeetingRemark.MeetingRemarkData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public MeetingRemarkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MeetingRemark.MeetingRemarkData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MeetingRemarkData`(`uniqueId`,`id`,`address`,`intime`,`mobileno`,`name`,`outtime`,`purpose`,`statusid`,`status_name`,`visitor_image`,`teacher_remarks`,`passno`,`staffFullName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeetingRemark.MeetingRemarkData item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.address);
                DaoSupport.bindText(statement, 4, item.intime);
                DaoSupport.bindText(statement, 5, item.mobileno);
                DaoSupport.bindText(statement, 6, item.name);
                DaoSupport.bindText(statement, 7, item.outtime);
                DaoSupport.bindText(statement, 8, item.purpose);
                DaoSupport.bindText(statement, 9, item.statusid);
                DaoSupport.bindText(statement, 10, item.status_name);
                DaoSupport.bindText(statement, 11, item.visitor_image);
                DaoSupport.bindText(statement, 12, item.teacher_remarks);
                DaoSupport.bindText(statement, 13, item.passno);
                DaoSupport.bindText(statement, 14, item.staffFullName);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM MeetingRemarkData");
    }

    private static MeetingRemark.MeetingRemarkData read(Cursor cursor) {
        MeetingRemark.MeetingRemarkData item = new MeetingRemark.MeetingRemarkData();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.address = DaoSupport.text(cursor, "address");
        item.intime = DaoSupport.text(cursor, "intime");
        item.mobileno = DaoSupport.text(cursor, "mobileno");
        item.name = DaoSupport.text(cursor, "name");
        item.outtime = DaoSupport.text(cursor, "outtime");
        item.purpose = DaoSupport.text(cursor, "purpose");
        item.statusid = DaoSupport.text(cursor, "statusid");
        item.status_name = DaoSupport.text(cursor, "status_name");
        item.visitor_image = DaoSupport.text(cursor, "visitor_image");
        item.teacher_remarks = DaoSupport.text(cursor, "teacher_remarks");
        item.passno = DaoSupport.text(cursor, "passno");
        item.staffFullName = DaoSupport.text(cursor, "staffFullName");
        return item;
    }

    @Override
    public List<MeetingRemark.MeetingRemarkData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM MeetingRemarkData", MeetingRemarkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MeetingRemark.MeetingRemarkData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
