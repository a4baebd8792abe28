/*
 * Persists Birthday objects in the Birthday table by reading their getters and rebuilds them by
 * calling setters. The constructor creates an insertion adapter and two reusable delete
 * statements: one for all rows and one limited by type. Each public method passes one of these, or
 * a SELECT with the read mapper, to the DaoSupport helpers. The type column serves as the tag, so
 * getByTag and deleteByTag with the same string address the same rows.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.Birthday;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Birthday table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class BirthDayDao_Impl implements BirthDayDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Birthday> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public BirthDayDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Birthday>(database) {
            @Override
            public String createQuery() {
                // The column names here are lower case (classname, sectionname, studentimage)
                // while the getters use camel case; read must look up these exact lower-case
                // names.
                return "INSERT OR REPLACE INTO `Birthday`(`uniqueId`,`dob`,`name`,`classname`,`sectionname`,`studentimage`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Birthday item) {
                statement.bindLong(1, item.getUniqueId());
                bindText(statement, 2, item.getDob());
                bindText(statement, 3, item.getName());
                bindText(statement, 4, item.getClassName());
                bindText(statement, 5, item.getSectionName());
                bindText(statement, 6, item.getStudentImage());
                bindText(statement, 7, item.getType());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM Birthday");
        // Uses = rather than LIKE, so only rows whose type equals the tag exactly are removed.
        this.deleteByTagStatement = statement(database, "DELETE FROM Birthday WHERE type = ?");
    }

    /**
     * Each setter takes the column that the matching getter fills in bind, for example
     * setClassName from classname.
     */
    private static Birthday read(Cursor cursor) {
        Birthday item = new Birthday();
        item.setUniqueId(number(cursor, "uniqueId"));
        item.setDob(text(cursor, "dob"));
        item.setName(text(cursor, "name"));
        item.setClassName(text(cursor, "classname"));
        item.setSectionName(text(cursor, "sectionname"));
        item.setStudentImage(text(cursor, "studentimage"));
        item.setType(text(cursor, "type"));
        return item;
    }

    @Override
    public List<Birthday> getAll() {
        return queryRows(database, "SELECT * FROM Birthday", BirthDayDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Birthday> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<Birthday> getByTag(String tag) {
        // Uses the same WHERE clause as the tagged delete, so reading and then deleting with one
        // tag affects the same rows, provided nothing is written in between.
        return queryRows(database, "SELECT * FROM Birthday WHERE type = ?", BirthDayDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        execute(database, deleteByTagStatement, tag);
    }
}
