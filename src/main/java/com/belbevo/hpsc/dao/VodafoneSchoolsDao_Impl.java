/*
 * Maps VodafoneSchoolsItem objects to and from rows through the statically imported DaoSupport
 * helpers. The constructor prepares one insertion adapter and one delete statement, and the three
 * DAO methods reuse them on the same RoomDatabase. getAll hands each cursor row to read, which
 * fills a fresh item column by column.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.VodafoneSchoolsItem;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the vodafone_schools table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class VodafoneSchoolsDao_Impl implements VodafoneSchoolsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<VodafoneSchoolsItem> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public VodafoneSchoolsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VodafoneSchoolsItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL whenever the bound uniqueId is 0. Any other value keys
                // the row, and OR REPLACE then overwrites the existing row with that key. Example:
                // an item with uniqueId 5 replaces row 5.
                return "INSERT OR REPLACE INTO `vodafone_schools`(`uniqueId`,`id`,`school_code`,`url`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VodafoneSchoolsItem item) {
                // Placeholder indexes are 1-based and follow the column list of the INSERT above,
                // so a change to either side must be made to both.
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.school_code);
                bindText(statement, 4, item.url);
            }
        };
        // Built once in the constructor and reused by every deleteAll call.
        this.deleteStatement = statement(database, "DELETE FROM vodafone_schools");
    }

    /**
     * Looks columns up by name, so it does not depend on the column order that SELECT * returns.
     */
    private static VodafoneSchoolsItem read(Cursor cursor) {
        VodafoneSchoolsItem item = new VodafoneSchoolsItem();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.school_code = text(cursor, "school_code");
        item.url = text(cursor, "url");
        return item;
    }

    @Override
    public List<VodafoneSchoolsItem> getAll() {
        return queryRows(database, "SELECT * FROM vodafone_schools", VodafoneSchoolsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<VodafoneSchoolsItem> list) {
        insertRows(database, insertionAdapter, list);
    }
}
