/*
 * Saves NewsModel.News objects in the News table and reads them back. The constructor prepares an
 * insertion adapter and a table-wide DELETE, reused for every call, and read fills the object's
 * public fields directly rather than through setters. Public methods forward to DaoSupport helpers
 * with the shared database.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.NewsModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the News table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class NewsDao_Impl implements NewsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<NewsModel.News> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public NewsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NewsModel.News>(database) {
            @Override
            public String createQuery() {
                // Seven columns fill bind indexes 1 to 7 in order; only uniqueId goes through
                // nullif, while id is stored as given.
                return "INSERT OR REPLACE INTO `News`(`uniqueId`,`id`,`news_date`,`file_path`,`description`,`subject`,`file_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewsModel.News item) {
                // Example: uniqueId 0 with id 8 writes a new row holding id 8, while uniqueId 2
                // replaces row 2.
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.news_date);
                bindText(statement, 4, item.file_path);
                bindText(statement, 5, item.description);
                bindText(statement, 6, item.subject);
                bindText(statement, 7, item.file_name);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM News");
    }

    /**
     * Assigns fields straight from named columns; uniqueId comes back as the key SQLite holds for
     * the row.
     */
    private static NewsModel.News read(Cursor cursor) {
        NewsModel.News item = new NewsModel.News();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.news_date = text(cursor, "news_date");
        item.file_path = text(cursor, "file_path");
        item.description = text(cursor, "description");
        item.subject = text(cursor, "subject");
        item.file_name = text(cursor, "file_name");
        return item;
    }

    @Override
    public List<NewsModel.News> getAll() {
        // Returns every news row, in no fixed order.
        return queryRows(database, "SELECT * FROM News", NewsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        // Reuses the DELETE prepared in the constructor.
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<NewsModel.News> list) {
        insertRows(database, insertionAdapter, list);
    }
}
