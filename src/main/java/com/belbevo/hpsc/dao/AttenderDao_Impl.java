package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.StudentAttender;

import java.util.List;

/**
 * Hand-written Room DAO over the StudentAttenderData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `StudentAttenderData`(`id`,`imagepath`,`name`,`relationtypename`,`mobileno`,`emailid`,`date`,`enrollmentno`,`studentname`,`studentprofileid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StudentAttender.StudentAttenderData item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.imagepath);
                DaoSupport.bindText(statement, 3, item.name);
                DaoSupport.bindText(statement, 4, item.relationtypename);
                DaoSupport.bindText(statement, 5, item.mobileno);
                DaoSupport.bindText(statement, 6, item.emailid);
                DaoSupport.bindText(statement, 7, item.date);
                DaoSupport.bindText(statement, 8, item.enrollmentno);
                DaoSupport.bindText(statement, 9, item.studentname);
                DaoSupport.bindText(statement, 10, item.studentprofileid);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM StudentAttenderData");
    }

    private static StudentAttender.StudentAttenderData read(Cursor cursor) {
        StudentAttender.StudentAttenderData item = new StudentAttender.StudentAttenderData();
        item.id = DaoSupport.number(cursor, "id");
        item.imagepath = DaoSupport.text(cursor, "imagepath");
        item.name = DaoSupport.text(cursor, "name");
        item.relationtypename = DaoSupport.text(cursor, "relationtypename");
        item.mobileno = DaoSupport.text(cursor, "mobileno");
        item.emailid = DaoSupport.text(cursor, "emailid");
        item.date = DaoSupport.text(cursor, "date");
        item.enrollmentno = DaoSupport.text(cursor, "enrollmentno");
        item.studentname = DaoSupport.text(cursor, "studentname");
        item.studentprofileid = DaoSupport.text(cursor, "studentprofileid");
        return item;
    }

    @Override
    public List<StudentAttender.StudentAttenderData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM StudentAttenderData", AttenderDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<StudentAttender.StudentAttenderData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
