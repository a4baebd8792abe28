package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Syllabus;

import java.util.List;

/**
 * Hand-written Room DAO over the SyllabusData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.description);
                DaoSupport.bindText(statement, 4, item.path);
                DaoSupport.bindText(statement, 5, item.attachment_name);
                DaoSupport.bindText(statement, 6, item.subject);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM SyllabusData");
    }

    private static Syllabus.SyllabusData read(Cursor cursor) {
        Syllabus.SyllabusData item = new Syllabus.SyllabusData();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.description = DaoSupport.text(cursor, "description");
        item.path = DaoSupport.text(cursor, "path");
        item.attachment_name = DaoSupport.text(cursor, "attachment_name");
        item.subject = DaoSupport.text(cursor, "subject");
        return item;
    }

    @Override
    public List<Syllabus.SyllabusData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM SyllabusData", SyllabusDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Syllabus.SyllabusData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
