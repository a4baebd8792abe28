package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.BookType;

import java.util.List;

/**
 * Hand-written Room DAO over the BookType table (Room's processor does not run). Inserts replace a row
 * with the same key (the server's key).
 */
public class BookTypeDao_Impl implements BookTypeDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BookType> insertionAdapter;

    public BookTypeDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BookType>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BookType`(`id`,`isdefault`,`typename`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BookType item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.isdefault);
                DaoSupport.bindText(statement, 3, item.typename);
            }
        };
    }

    private static BookType read(Cursor cursor) {
        BookType item = new BookType();
        item.id = DaoSupport.number(cursor, "id");
        item.isdefault = DaoSupport.text(cursor, "isdefault");
        item.typename = DaoSupport.text(cursor, "typename");
        return item;
    }

    @Override
    public List<BookType> getAll() {
        return DaoSupport.query(database, "SELECT * FROM BookType", BookTypeDao_Impl::read);
    }

    @Override
    public void insertAll(List<BookType> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
