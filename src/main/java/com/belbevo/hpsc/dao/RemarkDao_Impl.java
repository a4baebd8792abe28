/*
 * Maps RemarkData objects to and from thirteen columns of one SQLite table, using Room's runtime
 * classes and the DaoSupport helpers. The constructor prepares the insert adapter and two shared
 * delete statements, one for the whole table and one filtered on type, and every later call reuses
 * them. Reads run a SELECT, with the type argument bound to its placeholder where there is one,
 * and turn each row into a fresh object with read. Unlike PersonalDetails, recordId here is
 * numeric: it is bound with bindLong and read back with number.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Remark;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the RemarkData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class RemarkDao_Impl implements RemarkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Remark.RemarkData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Holds one ? placeholder; deleteByType passes its type string to execute to fill it on each
     * run, so a call with "x" removes every row whose type column equals "x".
     */
    private final SharedSQLiteStatement deleteByTypeStatement;

    public RemarkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Remark.RemarkData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RemarkData`(`uniqueId`,`id`,`name`,`category`,`remarksdate`,`remarks`,`createdby`,`remarktype`,`classname`,`sectionname`,`studentname`,`enrollmentno`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Position 1 feeds nullif in the INSERT, so it must stay the row key; positions 2 to
            // 13 follow the column list from id to type in the same order.
            @Override
            public void bind(SupportSQLiteStatement statement, Remark.RemarkData item) {
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                bindText(statement, 3, item.getName());
                bindText(statement, 4, item.getCategory());
                bindText(statement, 5, item.getRemarksDate());
                bindText(statement, 6, item.getRemarks());
                bindText(statement, 7, item.getCreatedBy());
                bindText(statement, 8, item.getRemarkType());
                bindText(statement, 9, item.getClassName());
                bindText(statement, 10, item.getSectionName());
                bindText(statement, 11, item.getStudentName());
                bindText(statement, 12, item.getEnrollmentNo());
                bindText(statement, 13, item.getType());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM RemarkData");
        this.deleteByTypeStatement = statement(database, "DELETE FROM RemarkData WHERE type = ?");
    }

    /**
     * Fills a new object from the cursor's current row, looking each column up by name; the names
     * are the lowercase table columns such as remarksdate and createdby, not the setter names.
     */
    private static Remark.RemarkData read(Cursor cursor) {
        Remark.RemarkData item = new Remark.RemarkData();
        item.setRowId(number(cursor, "uniqueId"));
        item.setRecordId(number(cursor, "id"));
        item.setName(text(cursor, "name"));
        item.setCategory(text(cursor, "category"));
        item.setRemarksDate(text(cursor, "remarksdate"));
        item.setRemarks(text(cursor, "remarks"));
        item.setCreatedBy(text(cursor, "createdby"));
        item.setRemarkType(text(cursor, "remarktype"));
        item.setClassName(text(cursor, "classname"));
        item.setSectionName(text(cursor, "sectionname"));
        item.setStudentName(text(cursor, "studentname"));
        item.setEnrollmentNo(text(cursor, "enrollmentno"));
        item.setType(text(cursor, "type"));
        return item;
    }

    @Override
    public List<Remark.RemarkData> getAll() {
        return queryRows(database, "SELECT * FROM RemarkData", RemarkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Remark.RemarkData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<Remark.RemarkData> getByType(String type) {
        // The type is bound to the ? placeholder rather than joined into the SQL text, so a value
        // containing a quote, such as O'Neil, is matched as plain text.
        return queryRows(database, "SELECT * FROM RemarkData WHERE type = ?", RemarkDao_Impl::read, type);
    }

    @Override
    public List<Remark.RemarkData> getByTag(String tag) {
        return queryRows(database, "SELECT * FROM RemarkData WHERE type = ?", RemarkDao_Impl::read, tag);
    }

    @Override
    public void deleteByType(String type) {
        execute(database, deleteByTypeStatement, type);
    }
}
