/*
 * Saves StudentAttender.StudentAttenderData objects, each describing an attender with contact
 * fields and the student they relate to, into the StudentAttenderData table and reads them back.
 * The constructor prepares an insertion adapter and a reusable delete-all statement. The public
 * methods only pass these, or a fixed SELECT with the read mapper, to the DaoSupport helpers. Ten
 * columns are written and read, and the column list in createQuery, the bind positions and the
 * read mapper must all name the same ten fields.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.StudentAttender;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the StudentAttenderData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AttenderDao_Impl implements AttenderDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StudentAttender.StudentAttenderData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AttenderDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StudentAttender.StudentAttenderData>(database) {
            @Override
            public String createQuery() {
                // There are ten placeholders: the first goes through nullif for the key, and the
                // other nine take the text fields in the listed column order.
                return "INSERT OR REPLACE INTO `StudentAttenderData`(`id`,`imagepath`,`name`,`relationtypename`,`mobileno`,`emailid`,`date`,`enrollmentno`,`studentname`,`studentprofileid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StudentAttender.StudentAttenderData item) {
                // Positions 2 to 10 follow the column list; emailid, for example, is the sixth
                // column and binds at index 6. Shifting one index moves every later field into the
                // wrong column.
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.imagepath);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.relationtypename);
                bindText(statement, 5, item.mobileno);
                bindText(statement, 6, item.emailid);
                bindText(statement, 7, item.date);
                bindText(statement, 8, item.enrollmentno);
                bindText(statement, 9, item.studentname);
                bindText(statement, 10, item.studentprofileid);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM StudentAttenderData");
    }

    /**
     * Each field is set from its own named column; studentprofileid is read as text, matching how
     * bind writes it.
     */
    private static StudentAttender.StudentAttenderData read(Cursor cursor) {
        StudentAttender.StudentAttenderData item = new StudentAttender.StudentAttenderData();
        item.id = number(cursor, "id");
        item.imagepath = text(cursor, "imagepath");
        item.name = text(cursor, "name");
        item.relationtypename = text(cursor, "relationtypename");
        item.mobileno = text(cursor, "mobileno");
        item.emailid = text(cursor, "emailid");
        item.date = text(cursor, "date");
        item.enrollmentno = text(cursor, "enrollmentno");
        item.studentname = text(cursor, "studentname");
        item.studentprofileid = text(cursor, "studentprofileid");
        return item;
    }

    @Override
    public List<StudentAttender.StudentAttenderData> getAll() {
        return queryRows(database, "SELECT * FROM StudentAttenderData", AttenderDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<StudentAttender.StudentAttenderData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
