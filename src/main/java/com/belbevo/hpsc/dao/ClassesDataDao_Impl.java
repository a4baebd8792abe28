/*
 * Maps ClassesData objects to and from their table through the shared helpers in DaoSupport. The
 * constructor builds one insert adapter and one DELETE statement, and every later call reuses
 * them. read turns a single cursor row into an object, and queryRows applies it to each row of a
 * SELECT. Each write runs in its own transaction, and the methods need no particular call order.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.ClassesData;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the ClassesData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class ClassesDataDao_Impl implements ClassesDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ClassesData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ClassesDataDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ClassesData>(database) {
            @Override
            public String createQuery() {
                // The nine columns line up with bind's indices 1 to 9. A new column needs the
                // list, the placeholder count and bind changed together.
                return "INSERT OR REPLACE INTO `ClassesData`(`uniqueId`,`id`,`name`,`fullname`,`classid`,`type`,`code`,`is_notification`,`is_default`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ClassesData item) {
                // Because of nullif, inserting two items that both have uniqueId 0 creates two
                // rows instead of one replacing the other.
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.fullname);
                bindText(statement, 5, item.classid);
                bindText(statement, 6, item.type);
                bindText(statement, 7, item.code);
                statement.bindLong(8, item.is_notification);
                statement.bindLong(9, item.is_default);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM ClassesData");
    }

    /**
     * Looks up each column by name, so it does not depend on the column order of SELECT *. It
     * throws if a column is missing from the result.
     */
    private static ClassesData read(Cursor cursor) {
        ClassesData item = new ClassesData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.fullname = text(cursor, "fullname");
        item.classid = text(cursor, "classid");
        item.type = text(cursor, "type");
        item.code = text(cursor, "code");
        item.is_notification = number(cursor, "is_notification");
        item.is_default = number(cursor, "is_default");
        return item;
    }

    @Override
    public List<ClassesData> getAll() {
        return queryRows(database, "SELECT * FROM ClassesData", ClassesDataDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<ClassesData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<ClassesData> getByTag(String tag) {
        // A null tag binds NULL, and type = NULL is never true, so the result is an empty list.
        return queryRows(database, "SELECT * FROM ClassesData WHERE type = ?", ClassesDataDao_Impl::read, tag);
    }

    @Override
    public List<ClassesData> getByTwoTags(String tag, String secondTag) {
        // tag is bound to type and secondTag to classid, in that order, and both must match the
        // same row.
        return queryRows(database, "SELECT * FROM ClassesData WHERE type = ? AND classid = ?", ClassesDataDao_Impl::read, tag, secondTag);
    }
}
