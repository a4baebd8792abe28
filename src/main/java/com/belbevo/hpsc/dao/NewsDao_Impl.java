package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.NewsModel;

import java.util.List;

/**
 * Hand-written Room DAO over the News table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `News`(`uniqueId`,`id`,`news_date`,`file_path`,`description`,`subject`,`file_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, NewsModel.News item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                DaoSupport.bindText(statement, 3, item.news_date);
                DaoSupport.bindText(statement, 4, item.file_path);
                DaoSupport.bindText(statement, 5, item.description);
                DaoSupport.bindText(statement, 6, item.subject);
                DaoSupport.bindText(statement, 7, item.file_name);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM News");
    }

    private static NewsModel.News read(Cursor cursor) {
        NewsModel.News item = new NewsModel.News();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.number(cursor, "id");
        item.news_date = DaoSupport.text(cursor, "news_date");
        item.file_path = DaoSupport.text(cursor, "file_path");
        item.description = DaoSupport.text(cursor, "description");
        item.subject = DaoSupport.text(cursor, "subject");
        item.file_name = DaoSupport.text(cursor, "file_name");
        return item;
    }

    @Override
    public List<NewsModel.News> getAll() {
        return DaoSupport.query(database, "SELECT * FROM News", NewsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<NewsModel.News> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
