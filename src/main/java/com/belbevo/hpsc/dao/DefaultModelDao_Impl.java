/*
 * Stores and loads DefaultModel rows with the DaoSupport helpers. Next to the insert adapter it
 * keeps two prepared DELETE statements, one for the whole table and one filtered by type. Reads
 * map each row through read. The single insert, the batch insert and both deletes each run in
 * their own transaction.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.DefaultModel;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the DefaultModel table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class DefaultModelDao_Impl implements DefaultModelDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DefaultModel> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Shared by every deleteByTag call. The tag is bound again as parameter 1 on each call.
     */
    private final SharedSQLiteStatement deleteByTagStatement;

    public DefaultModelDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DefaultModel>(database) {
            @Override
            public String createQuery() {
                // uniqueId is the key that goes through nullif. id, name, type and
                // activity_groupid are stored exactly as given.
                return "INSERT OR REPLACE INTO `DefaultModel`(`uniqueId`,`id`,`name`,`type`,`activity_groupid`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DefaultModel item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.type);
                bindText(statement, 5, item.activity_groupid);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM DefaultModel");
        this.deleteByTagStatement = statement(database, "DELETE FROM DefaultModel WHERE type = ?");
    }

    private static DefaultModel read(Cursor cursor) {
        DefaultModel item = new DefaultModel();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.type = text(cursor, "type");
        item.activity_groupid = text(cursor, "activity_groupid");
        return item;
    }

    @Override
    public List<DefaultModel> getAll() {
        return queryRows(database, "SELECT * FROM DefaultModel", DefaultModelDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<DefaultModel> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public void insert(DefaultModel item) {
        // Wraps the item in a one-element list, so a single row goes through the same
        // transactional batch path as insertAll.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }

    @Override
    public List<DefaultModel> getByType(String type) {
        // Uses the same filter as deleteByTag, so after deleteByTag(t) this returns an empty list
        // for t.
        return queryRows(database, "SELECT * FROM DefaultModel WHERE type = ?", DefaultModelDao_Impl::read, type);
    }

    @Override
    public List<DefaultModel> getByTwoTags(String tag, String secondTag) {
        // tag filters type and secondTag filters activity_groupid. A null in either one matches no
        // row.
        return queryRows(database, "SELECT * FROM DefaultModel WHERE type = ? AND activity_groupid = ?", DefaultModelDao_Impl::read, tag, secondTag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Removes every row whose type equals tag. With a null tag nothing is deleted, since type
        // = NULL is never true.
        execute(database, deleteByTagStatement, tag);
    }
}
