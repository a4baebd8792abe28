package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.TeacherList;

import java.util.List;

/**
 * Hand-written Room DAO over the TeacherList table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class TeacherListDao_Impl implements TeacherListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<TeacherList> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public TeacherListDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TeacherList>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `TeacherList`(`uniqueId`,`id`,`name`,`code`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TeacherList item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.name);
                DaoSupport.bindText(statement, 4, item.code);
                statement.bindLong(5, item.isSelected ? 1 : 0);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM TeacherList");
    }

    private static TeacherList read(Cursor cursor) {
        TeacherList item = new TeacherList();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.name = DaoSupport.text(cursor, "name");
        item.code = DaoSupport.text(cursor, "code");
        item.isSelected = DaoSupport.number(cursor, "isSelected") != 0;
        return item;
    }

    @Override
    public List<TeacherList> getAll() {
        return DaoSupport.query(database, "SELECT * FROM TeacherList", TeacherListDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<TeacherList> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
