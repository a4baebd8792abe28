package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Library;

import java.util.List;

/**
 * Hand-written Room DAO over the library table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class LibraryInfoDao_Impl implements LibraryInfoDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Library.LibraryData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public LibraryInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Library.LibraryData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `library`(`id`,`bookname`,`issuedate`,`duedate`,`returndate`,`accessionno`,`count`,`label`,`bookfine`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Library.LibraryData item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.bookname);
                DaoSupport.bindText(statement, 3, item.issuedate);
                DaoSupport.bindText(statement, 4, item.duedate);
                DaoSupport.bindText(statement, 5, item.returndate);
                DaoSupport.bindText(statement, 6, item.accessionno);
                DaoSupport.bindText(statement, 7, item.count);
                DaoSupport.bindText(statement, 8, item.label);
                DaoSupport.bindText(statement, 9, item.bookfine);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM library");
    }

    private static Library.LibraryData read(Cursor cursor) {
        Library.LibraryData item = new Library.LibraryData();
        item.id = DaoSupport.number(cursor, "id");
        item.bookname = DaoSupport.text(cursor, "bookname");
        item.issuedate = DaoSupport.text(cursor, "issuedate");
        item.duedate = DaoSupport.text(cursor, "duedate");
        item.returndate = DaoSupport.text(cursor, "returndate");
        item.accessionno = DaoSupport.text(cursor, "accessionno");
        item.count = DaoSupport.text(cursor, "count");
        item.label = DaoSupport.text(cursor, "label");
        item.bookfine = DaoSupport.text(cursor, "bookfine");
        return item;
    }

    @Override
    public List<Library.LibraryData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM library", LibraryInfoDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Library.LibraryData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
