package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.BannerInfo;

import java.util.List;

/**
 * Hand-written Room DAO over the BannerInfo table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `BannerInfo`(`id`,`banner_id`,`domain_url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BannerInfo item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.banner_id);
                DaoSupport.bindText(statement, 3, item.domain_url);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM BannerInfo");
    }

    private static BannerInfo read(Cursor cursor) {
        BannerInfo item = new BannerInfo();
        item.id = DaoSupport.number(cursor, "id");
        item.banner_id = DaoSupport.text(cursor, "banner_id");
        item.domain_url = DaoSupport.text(cursor, "domain_url");
        return item;
    }

    @Override
    public List<BannerInfo> getAll() {
        return DaoSupport.query(database, "SELECT * FROM BannerInfo", BannerDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<BannerInfo> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
