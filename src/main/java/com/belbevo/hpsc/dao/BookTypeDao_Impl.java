/*
 * Saves BookType objects into the BookType table and reads them back through DaoSupport helpers,
 * using one insertion adapter built in the constructor. No delete statement exists, so through
 * this DAO rows only accumulate or are overwritten by key.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.BookType;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the BookType table; Room's processor does not run.
 * Inserts replace the row with the same key, which the server gives.
 */
public class BookTypeDao_Impl implements BookTypeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BookType> insertionAdapter;

    public BookTypeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BookType>(database) {
            @Override
            public String createQuery() {
                // The id is bound unchanged, without nullif. An id of 0 is stored as key 0, and a
                // second book type with id 0 replaces the first.
                return "INSERT OR REPLACE INTO `BookType`(`id`,`isdefault`,`typename`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookType item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.isdefault);
                bindText(statement, 3, item.typename);
            }
        };
    }

    /**
     * Reads id as a number and the other two fields as text, mirroring bind.
     */
    private static BookType read(Cursor cursor) {
        BookType item = new BookType();
        item.id = number(cursor, "id");
        item.isdefault = text(cursor, "isdefault");
        item.typename = text(cursor, "typename");
        return item;
    }

    @Override
    public List<BookType> getAll() {
        return queryRows(database, "SELECT * FROM BookType", BookTypeDao_Impl::read);
    }

    @Override
    public void insertAll(List<BookType> list) {
        insertRows(database, insertionAdapter, list);
    }
}
