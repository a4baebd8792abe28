package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.Homework;

import java.util.List;

/**
 * Hand-written Room DAO over the Homework table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class HomeworkDao_Impl implements HomeworkDao {
    private final RoomDatabase database;
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<Homework> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public HomeworkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Homework>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Homework`(`uniqueId`,`id`,`description`,`name`,`classname`,`path`,`assignmenttype`,`sectionname`,`subjectname`,`filename`,`deadlinedate`,`date`,`type`,`attachment_array`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Homework item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.description);
                DaoSupport.bindText(statement, 4, item.name);
                DaoSupport.bindText(statement, 5, item.classname);
                DaoSupport.bindText(statement, 6, item.path);
                DaoSupport.bindText(statement, 7, item.assignmenttype);
                DaoSupport.bindText(statement, 8, item.sectionname);
                DaoSupport.bindText(statement, 9, item.subjectname);
                DaoSupport.bindText(statement, 10, item.filename);
                DaoSupport.bindText(statement, 11, item.deadlinedate);
                DaoSupport.bindText(statement, 12, item.date);
                DaoSupport.bindText(statement, 13, item.type);
                DaoSupport.bindText(statement, 14, CONVERTERS.homeworkAttachmentsToJson(item.attachment_array));
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Homework");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM Homework WHERE type = ?");
    }

    private static Homework read(Cursor cursor) {
        Homework item = new Homework();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.description = DaoSupport.text(cursor, "description");
        item.name = DaoSupport.text(cursor, "name");
        item.classname = DaoSupport.text(cursor, "classname");
        item.path = DaoSupport.text(cursor, "path");
        item.assignmenttype = DaoSupport.text(cursor, "assignmenttype");
        item.sectionname = DaoSupport.text(cursor, "sectionname");
        item.subjectname = DaoSupport.text(cursor, "subjectname");
        item.filename = DaoSupport.text(cursor, "filename");
        item.deadlinedate = DaoSupport.text(cursor, "deadlinedate");
        item.date = DaoSupport.text(cursor, "date");
        item.type = DaoSupport.text(cursor, "type");
        item.attachment_array = CONVERTERS.jsonToHomeworkAttachments(DaoSupport.text(cursor, "attachment_array"));
        return item;
    }

    @Override
    public List<Homework> getAll() {
        return DaoSupport.query(database, "SELECT * FROM Homework", HomeworkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Homework> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<Homework> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM Homework WHERE type = ?", HomeworkDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
