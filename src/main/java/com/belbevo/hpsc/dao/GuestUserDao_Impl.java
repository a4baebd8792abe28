/*
 * Implements GuestUserDao with a Room insertion adapter for writes and a static cursor mapper for
 * reads. Both run through DaoSupport helpers against the single RoomDatabase passed to the
 * constructor. A single insert is wrapped in a one-element list, so it follows the same batch path
 * that other DAOs use for insertAll.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.GuestUser;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the GuestUser table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class GuestUserDao_Impl implements GuestUserDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GuestUser> insertionAdapter;

    public GuestUserDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GuestUser>(database) {
            @Override
            public String createQuery() {
                // Six placeholders are filled in column order, and only the first is wrapped in
                // nullif. An id of 0 becomes NULL and gets a new key, while an id of 12 replaces
                // row 12 if it exists.
                return "INSERT OR REPLACE INTO `GuestUser`(`id`,`is_news`,`name`,`email`,`mobile`,`interest`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GuestUser item) {
                statement.bindLong(1, item.id);
                // is_news is stored as an integer, not text, and read reads it back as a number.
                statement.bindLong(2, item.is_news);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.email);
                bindText(statement, 5, item.mobile);
                bindText(statement, 6, item.interest);
            }
        };
    }

    /**
     * Passed to queryRows as the row mapper. It rebuilds a GuestUser from the cursor's current row
     * by column name, so it must name the same six columns that createQuery writes.
     */
    private static GuestUser read(Cursor cursor) {
        GuestUser item = new GuestUser();
        item.id = number(cursor, "id");
        item.is_news = number(cursor, "is_news");
        item.name = text(cursor, "name");
        item.email = text(cursor, "email");
        item.mobile = text(cursor, "mobile");
        item.interest = text(cursor, "interest");
        return item;
    }

    @Override
    public List<GuestUser> getAll() {
        return queryRows(database, "SELECT * FROM GuestUser", GuestUserDao_Impl::read);
    }

    @Override
    public void insert(GuestUser item) {
        // Collections.singletonList gives a one-item list, which lets insertRows treat a single
        // guest as a batch.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
