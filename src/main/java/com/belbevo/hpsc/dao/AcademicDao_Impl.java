package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Academic;

import java.util.List;

/**
 * Hand-written Room DAO over the Academic table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class AcademicDao_Impl implements AcademicDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Academic> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AcademicDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Academic>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Academic`(`uniqueId`,`id`,`name`,`is_default`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Academic item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.name);
                statement.bindLong(4, item.is_default ? 1 : 0);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Academic");
    }

    private static Academic read(Cursor cursor) {
        Academic item = new Academic();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.name = DaoSupport.text(cursor, "name");
        item.is_default = DaoSupport.number(cursor, "is_default") != 0;
        return item;
    }

    @Override
    public List<Academic> getAll() {
        return DaoSupport.query(database, "SELECT * FROM Academic", AcademicDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Academic> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
