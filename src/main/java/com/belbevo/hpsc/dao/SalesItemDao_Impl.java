package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.SalesItemModel;

import java.util.List;

/**
 * Hand-written Room DAO over the SalesItemData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `SalesItemData`(`uniqueId`,`itemName`,`totalamount`,`receiptno`,`saleDate`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SalesItemModel.SalesItemData item) {
                statement.bindLong(1, item.uniqueId);
                DaoSupport.bindText(statement, 2, item.itemName);
                DaoSupport.bindText(statement, 3, item.totalamount);
                DaoSupport.bindText(statement, 4, item.receiptno);
                DaoSupport.bindText(statement, 5, item.saleDate);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM SalesItemData");
    }

    private static SalesItemModel.SalesItemData read(Cursor cursor) {
        SalesItemModel.SalesItemData item = new SalesItemModel.SalesItemData();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.itemName = DaoSupport.text(cursor, "itemName");
        item.totalamount = DaoSupport.text(cursor, "totalamount");
        item.receiptno = DaoSupport.text(cursor, "receiptno");
        item.saleDate = DaoSupport.text(cursor, "saleDate");
        return item;
    }

    @Override
    public List<SalesItemModel.SalesItemData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM SalesItemData", SalesItemDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<SalesItemModel.SalesItemData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
