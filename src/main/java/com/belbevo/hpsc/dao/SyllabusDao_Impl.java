/*
 * Maps SyllabusData objects to and from a six-column SQLite table by reading and writing their
 * public fields. The constructor prepares the insert adapter and the shared DELETE once, and the
 * three methods hand them, or a SELECT, to the DaoSupport helpers on the same RoomDatabase. Two
 * numbers travel per row: uniqueId, the local key, and id, which is bound and read as a plain
 * number.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Syllabus;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the SyllabusData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class SyllabusDao_Impl implements SyllabusDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Syllabus.SyllabusData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public SyllabusDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Syllabus.SyllabusData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SyllabusData`(`uniqueId`,`id`,`description`,`path`,`attachment_name`,`subject`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Syllabus.SyllabusData item) {
                // Only position 1 passes through nullif; id at position 2 is stored as given, so
                // an id of 0 stays 0 instead of becoming NULL.
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.description);
                bindText(statement, 4, item.path);
                bindText(statement, 5, item.attachment_name);
                bindText(statement, 6, item.subject);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM SyllabusData");
    }

    /**
     * Reads each column by name into the matching field; attachment_name keeps its underscore in
     * both the column and the field, and path comes back as the stored text.
     */
    private static Syllabus.SyllabusData read(Cursor cursor) {
        Syllabus.SyllabusData item = new Syllabus.SyllabusData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.description = text(cursor, "description");
        item.path = text(cursor, "path");
        item.attachment_name = text(cursor, "attachment_name");
        item.subject = text(cursor, "subject");
        return item;
    }

    @Override
    public List<Syllabus.SyllabusData> getAll() {
        return queryRows(database, "SELECT * FROM SyllabusData", SyllabusDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Syllabus.SyllabusData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
