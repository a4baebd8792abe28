/*
 * Maps Library.LibraryData objects to and from rows of the library table. The constructor builds
 * one insertion adapter and one DELETE statement for the given RoomDatabase and keeps them for the
 * object's lifetime, and read turns a cursor row back into an object for getAll. Each public
 * method only forwards to a static DaoSupport helper together with the shared database.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Library;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the library table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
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
                // Column position n here receives bind index n in bind, so adding or reordering a
                // column means editing this list, bind and read together. Example: an item with id
                // 0 inserts NULL and gets a fresh key, while id 12 replaces row 12.
                return "INSERT OR REPLACE INTO `library`(`id`,`bookname`,`issuedate`,`duedate`,`returndate`,`accessionno`,`count`,`label`,`bookfine`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Library.LibraryData item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.bookname);
                bindText(statement, 3, item.issuedate);
                bindText(statement, 4, item.duedate);
                bindText(statement, 5, item.returndate);
                bindText(statement, 6, item.accessionno);
                bindText(statement, 7, item.count);
                bindText(statement, 8, item.label);
                bindText(statement, 9, item.bookfine);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM library");
    }

    /**
     * Fields are fetched by column name rather than position, so the order of columns from SELECT
     * * does not matter, but a column renamed in the table must be renamed here too.
     */
    private static Library.LibraryData read(Cursor cursor) {
        Library.LibraryData item = new Library.LibraryData();
        item.id = number(cursor, "id");
        item.bookname = text(cursor, "bookname");
        item.issuedate = text(cursor, "issuedate");
        item.duedate = text(cursor, "duedate");
        item.returndate = text(cursor, "returndate");
        item.accessionno = text(cursor, "accessionno");
        item.count = text(cursor, "count");
        item.label = text(cursor, "label");
        item.bookfine = text(cursor, "bookfine");
        return item;
    }

    @Override
    public List<Library.LibraryData> getAll() {
        // No WHERE or ORDER BY, so every row comes back in whatever order SQLite yields.
        return queryRows(database, "SELECT * FROM library", LibraryInfoDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        // Reuses the DELETE prepared in the constructor instead of preparing a new one on each
        // call.
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Library.LibraryData> list) {
        // Every item in the batch goes through the same adapter, so each one follows the key rule
        // set by the nullif in createQuery.
        insertRows(database, insertionAdapter, list);
    }
}
