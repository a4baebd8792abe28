package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.GuestUser;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written Room DAO over the GuestUser table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class GuestUserDao_Impl implements GuestUserDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GuestUser> insertionAdapter;

    public GuestUserDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GuestUser>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `GuestUser`(`id`,`is_news`,`name`,`email`,`mobile`,`interest`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GuestUser item) {
                statement.bindLong(1, item.id);
                statement.bindLong(2, item.is_news);
                DaoSupport.bindText(statement, 3, item.name);
                DaoSupport.bindText(statement, 4, item.email);
                DaoSupport.bindText(statement, 5, item.mobile);
                DaoSupport.bindText(statement, 6, item.interest);
            }
        };
    }

    private static GuestUser read(Cursor cursor) {
        GuestUser item = new GuestUser();
        item.id = DaoSupport.number(cursor, "id");
        item.is_news = DaoSupport.number(cursor, "is_news");
        item.name = DaoSupport.text(cursor, "name");
        item.email = DaoSupport.text(cursor, "email");
        item.mobile = DaoSupport.text(cursor, "mobile");
        item.interest = DaoSupport.text(cursor, "interest");
        return item;
    }

    @Override
    public List<GuestUser> getAll() {
        return DaoSupport.query(database, "SELECT * FROM GuestUser", GuestUserDao_Impl::read);
    }

    @Override
    public void insert(GuestUser item) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(item));
    }
}
