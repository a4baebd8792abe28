package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Remark;

import java.util.List;

/**
 * Hand-written Room DAO over the RemarkData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class RemarkDao_Impl implements RemarkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Remark.RemarkData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTypeStatement;

    public RemarkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Remark.RemarkData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RemarkData`(`uniqueId`,`id`,`name`,`category`,`remarksdate`,`remarks`,`createdby`,`remarktype`,`classname`,`sectionname`,`studentname`,`enrollmentno`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Remark.RemarkData item) {
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                DaoSupport.bindText(statement, 3, item.getName());
                DaoSupport.bindText(statement, 4, item.getCategory());
                DaoSupport.bindText(statement, 5, item.getRemarksDate());
                DaoSupport.bindText(statement, 6, item.getRemarks());
                DaoSupport.bindText(statement, 7, item.getCreatedBy());
                DaoSupport.bindText(statement, 8, item.getRemarkType());
                DaoSupport.bindText(statement, 9, item.getClassName());
                DaoSupport.bindText(statement, 10, item.getSectionName());
                DaoSupport.bindText(statement, 11, item.getStudentName());
                DaoSupport.bindText(statement, 12, item.getEnrollmentNo());
                DaoSupport.bindText(statement, 13, item.getType());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM RemarkData");
        this.deleteByTypeStatement = DaoSupport.statement(database, "DELETE FROM RemarkData WHERE type = ?");
    }

    private static Remark.RemarkData read(Cursor cursor) {
        Remark.RemarkData item = new Remark.RemarkData();
        item.setRowId(DaoSupport.number(cursor, "uniqueId"));
        item.setRecordId(DaoSupport.number(cursor, "id"));
        item.setName(DaoSupport.text(cursor, "name"));
        item.setCategory(DaoSupport.text(cursor, "category"));
        item.setRemarksDate(DaoSupport.text(cursor, "remarksdate"));
        item.setRemarks(DaoSupport.text(cursor, "remarks"));
        item.setCreatedBy(DaoSupport.text(cursor, "createdby"));
        item.setRemarkType(DaoSupport.text(cursor, "remarktype"));
        item.setClassName(DaoSupport.text(cursor, "classname"));
        item.setSectionName(DaoSupport.text(cursor, "sectionname"));
        item.setStudentName(DaoSupport.text(cursor, "studentname"));
        item.setEnrollmentNo(DaoSupport.text(cursor, "enrollmentno"));
        item.setType(DaoSupport.text(cursor, "type"));
        return item;
    }

    @Override
    public List<Remark.RemarkData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM RemarkData", RemarkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Remark.RemarkData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<Remark.RemarkData> getByType(String type) {
        return DaoSupport.query(database, "SELECT * FROM RemarkData WHERE type = ?", RemarkDao_Impl::read, type);
    }

    @Override
    public List<Remark.RemarkData> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM RemarkData WHERE type = ?", RemarkDao_Impl::read, tag);
    }

    @Override
    public void deleteByType(String type) {
        DaoSupport.execute(database, deleteByTypeStatement, type);
    }
}
