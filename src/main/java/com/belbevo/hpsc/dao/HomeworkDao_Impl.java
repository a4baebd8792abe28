/*
 * Implements HomeworkDao over one RoomDatabase. It holds an insertion adapter and two reusable
 * delete statements, all built in the constructor. The attachment list is the one non-text field:
 * bind turns it into JSON through Converters and read turns the JSON back, so the two directions
 * must use the matching converter pair. The tag read and the tag delete both filter on the type
 * column, so they always act on the same set of rows.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.Homework;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Homework table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class HomeworkDao_Impl implements HomeworkDao {
    private final RoomDatabase database;
    /**
     * Static because read is static and needs it to decode the attachment column. One instance is
     * shared by every HomeworkDao_Impl.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<Homework> insertionAdapter;
    /**
     * Each delete statement is created once here and reused on every call through execute, instead
     * of being rebuilt per call.
     */
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public HomeworkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Homework>(database) {
            @Override
            public String createQuery() {
                // Fourteen columns with fourteen placeholders. uniqueId is the value passed
                // through nullif, so a uniqueId of 0 gets a new key. id is bound as a plain number
                // in position 2.
                return "INSERT OR REPLACE INTO `Homework`(`uniqueId`,`id`,`description`,`name`,`classname`,`path`,`assignmenttype`,`sectionname`,`subjectname`,`filename`,`deadlinedate`,`date`,`type`,`attachment_array`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Homework item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.description);
                bindText(statement, 4, item.name);
                bindText(statement, 5, item.classname);
                bindText(statement, 6, item.path);
                bindText(statement, 7, item.assignmenttype);
                bindText(statement, 8, item.sectionname);
                bindText(statement, 9, item.subjectname);
                bindText(statement, 10, item.filename);
                bindText(statement, 11, item.deadlinedate);
                bindText(statement, 12, item.date);
                bindText(statement, 13, item.type);
                // The attachment list is stored as JSON text in the last column. read reverses
                // this with jsonToHomeworkAttachments, so the two converters must agree on the
                // format.
                bindText(statement, 14, CONVERTERS.homeworkAttachmentsToJson(item.attachment_array));
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM Homework");
        // Matches on type, the same column getByTag filters. deleteByTag therefore removes exactly
        // the rows that getByTag would return for that tag.
        this.deleteByTagStatement = statement(database, "DELETE FROM Homework WHERE type = ?");
    }

    /**
     * Passed to queryRows as a method reference. It builds one Homework from the cursor's current
     * row by column name, decoding the attachments last.
     */
    private static Homework read(Cursor cursor) {
        Homework item = new Homework();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.description = text(cursor, "description");
        item.name = text(cursor, "name");
        item.classname = text(cursor, "classname");
        item.path = text(cursor, "path");
        item.assignmenttype = text(cursor, "assignmenttype");
        item.sectionname = text(cursor, "sectionname");
        item.subjectname = text(cursor, "subjectname");
        item.filename = text(cursor, "filename");
        item.deadlinedate = text(cursor, "deadlinedate");
        item.date = text(cursor, "date");
        item.type = text(cursor, "type");
        item.attachment_array = CONVERTERS.jsonToHomeworkAttachments(text(cursor, "attachment_array"));
        return item;
    }

    @Override
    public List<Homework> getAll() {
        return queryRows(database, "SELECT * FROM Homework", HomeworkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Homework> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<Homework> getByTag(String tag) {
        // The tag is handed over as a bound argument for the ?, not concatenated into the SQL
        // text.
        return queryRows(database, "SELECT * FROM Homework WHERE type = ?", HomeworkDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        execute(database, deleteByTagStatement, tag);
    }
}
