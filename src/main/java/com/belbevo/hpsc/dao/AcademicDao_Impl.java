/*
 * Implements AcademicDao on a RoomDatabase. The constructor prepares one insertion adapter and one
 * shared DELETE statement. The three DAO methods pass these, or a SELECT with the row mapper read,
 * to DaoSupport helpers.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Academic;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Academic table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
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
                // Placeholders are bound in column order with uniqueId first, so bind must keep
                // the same order as this column list.
                return "INSERT OR REPLACE INTO `Academic`(`uniqueId`,`id`,`name`,`is_default`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Academic item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
                // is_default is stored as 1 or 0 and read back as true for any non-zero value.
                statement.bindLong(4, item.is_default ? 1 : 0);
            }
        };
        // Prepared once here and reused by every deleteAll call.
        this.deleteStatement = statement(database, "DELETE FROM Academic");
    }

    /**
     * Maps the cursor's current row to a new Academic by column name, so it does not depend on the
     * column order of SELECT *.
     */
    private static Academic read(Cursor cursor) {
        Academic item = new Academic();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.name = text(cursor, "name");
        item.is_default = number(cursor, "is_default") != 0;
        return item;
    }

    @Override
    public List<Academic> getAll() {
        return queryRows(database, "SELECT * FROM Academic", AcademicDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Academic> list) {
        insertRows(database, insertionAdapter, list);
    }
}
