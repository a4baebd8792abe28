package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.DefaultModel;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written Room DAO over the DefaultModel table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class DefaultModelDao_Impl implements DefaultModelDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DefaultModel> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public DefaultModelDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DefaultModel>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DefaultModel`(`uniqueId`,`id`,`name`,`type`,`activity_groupid`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DefaultModel item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.name);
                DaoSupport.bindText(statement, 4, item.type);
                DaoSupport.bindText(statement, 5, item.activity_groupid);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM DefaultModel");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM DefaultModel WHERE type = ?");
    }

    private static DefaultModel read(Cursor cursor) {
        DefaultModel item = new DefaultModel();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.name = DaoSupport.text(cursor, "name");
        item.type = DaoSupport.text(cursor, "type");
        item.activity_groupid = DaoSupport.text(cursor, "activity_groupid");
        return item;
    }

    @Override
    public List<DefaultModel> getAll() {
        return DaoSupport.query(database, "SELECT * FROM DefaultModel", DefaultModelDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<DefaultModel> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public void insert(DefaultModel item) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(item));
    }

    @Override
    public List<DefaultModel> getByType(String type) {
        return DaoSupport.query(database, "SELECT * FROM DefaultModel WHERE type = ?", DefaultModelDao_Impl::read, type);
    }

    @Override
    public List<DefaultModel> getByTwoTags(String tag, String secondTag) {
        return DaoSupport.query(database, "SELECT * FROM DefaultModel WHERE type = ? AND activity_groupid = ?", DefaultModelDao_Impl::read, tag, secondTag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
