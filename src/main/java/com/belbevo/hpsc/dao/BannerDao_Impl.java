/*
 * Stores BannerInfo objects in the BannerInfo table and reads them back. The constructor builds
 * one insertion adapter and one reusable delete-all statement. getAll, deleteAll and insertAll
 * pass these, or a fixed SELECT with the read mapper, to the DaoSupport helpers. Nothing filters
 * by banner_id, so callers either clear the whole set or add to it.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.BannerInfo;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the BannerInfo table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class BannerDao_Impl implements BannerDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BannerInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public BannerDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BannerInfo>(database) {
            @Override
            public String createQuery() {
                // banner_id is bound as ordinary text, not as the key. Only id goes through
                // nullif, and it alone decides between a new row and a replacement.
                return "INSERT OR REPLACE INTO `BannerInfo`(`id`,`banner_id`,`domain_url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BannerInfo item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.banner_id);
                bindText(statement, 3, item.domain_url);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM BannerInfo");
    }

    /**
     * Reads back the same three columns that the adapter writes.
     */
    private static BannerInfo read(Cursor cursor) {
        BannerInfo item = new BannerInfo();
        item.id = number(cursor, "id");
        item.banner_id = text(cursor, "banner_id");
        item.domain_url = text(cursor, "domain_url");
        return item;
    }

    @Override
    public List<BannerInfo> getAll() {
        return queryRows(database, "SELECT * FROM BannerInfo", BannerDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<BannerInfo> list) {
        insertRows(database, insertionAdapter, list);
    }
}
