/*
 * Maps SalesItemData objects to and from a five-column SQLite table by reading and writing their
 * public fields directly, with no getters or setters. The constructor prepares the insert adapter
 * and the shared DELETE once; getAll, deleteAll and insertAll then run through the DaoSupport
 * helpers on the same RoomDatabase. The amount, receipt number and sale date are all stored and
 * read back as text.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.SalesItemModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the SalesItemData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class SalesItemDao_Impl implements SalesItemDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SalesItemModel.SalesItemData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public SalesItemDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SalesItemModel.SalesItemData>(database) {
            @Override
            public String createQuery() {
                // Five columns take five placeholders; a uniqueId of 0 becomes NULL through nullif
                // and gets a new number, while a nonzero uniqueId such as 4 replaces the existing
                // row 4.
                return "INSERT OR REPLACE INTO `SalesItemData`(`uniqueId`,`itemName`,`totalamount`,`receiptno`,`saleDate`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SalesItemModel.SalesItemData item) {
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.itemName);
                bindText(statement, 3, item.totalamount);
                bindText(statement, 4, item.receiptno);
                bindText(statement, 5, item.saleDate);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM SalesItemData");
    }

    /**
     * Each field is looked up by column name, so totalamount comes back as the same text that was
     * stored, with no parsing into a number.
     */
    private static SalesItemModel.SalesItemData read(Cursor cursor) {
        SalesItemModel.SalesItemData item = new SalesItemModel.SalesItemData();
        item.uniqueId = number(cursor, "uniqueId");
        item.itemName = text(cursor, "itemName");
        item.totalamount = text(cursor, "totalamount");
        item.receiptno = text(cursor, "receiptno");
        item.saleDate = text(cursor, "saleDate");
        return item;
    }

    @Override
    public List<SalesItemModel.SalesItemData> getAll() {
        return queryRows(database, "SELECT * FROM SalesItemData", SalesItemDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<SalesItemModel.SalesItemData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
