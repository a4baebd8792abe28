package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.Birthday;

import java.util.List;

/**
 * Hand-written Room DAO over the Birthday table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `Birthday`(`uniqueId`,`dob`,`name`,`classname`,`sectionname`,`studentimage`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Birthday item) {
                statement.bindLong(1, item.getUniqueId());
                DaoSupport.bindText(statement, 2, item.getDob());
                DaoSupport.bindText(statement, 3, item.getName());
                DaoSupport.bindText(statement, 4, item.getClassName());
                DaoSupport.bindText(statement, 5, item.getSectionName());
                DaoSupport.bindText(statement, 6, item.getStudentImage());
                DaoSupport.bindText(statement, 7, item.getType());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Birthday");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM Birthday WHERE type = ?");
    }

    private static Birthday read(Cursor cursor) {
        Birthday item = new Birthday();
        item.setUniqueId(DaoSupport.number(cursor, "uniqueId"));
        item.setDob(DaoSupport.text(cursor, "dob"));
        item.setName(DaoSupport.text(cursor, "name"));
        item.setClassName(DaoSupport.text(cursor, "classname"));
        item.setSectionName(DaoSupport.text(cursor, "sectionname"));
        item.setStudentImage(DaoSupport.text(cursor, "studentimage"));
        item.setType(DaoSupport.text(cursor, "type"));
        return item;
    }

    @Override
    public List<Birthday> getAll() {
        return DaoSupport.query(database, "SELECT * FROM Birthday", BirthDayDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Birthday> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<Birthday> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM Birthday WHERE type = ?", BirthDayDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
