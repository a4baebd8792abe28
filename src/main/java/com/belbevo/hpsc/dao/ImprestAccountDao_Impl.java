/*
 * Implements ImprestAccountDao with an insertion adapter, a delete-all statement and a static row
 * mapper. Each row keeps the income and expense lists as JSON text produced by one converter pair.
 * balance, totalcredit and totaldebit are stored as text exactly as given, not computed from the
 * lists. Single inserts travel as one-item lists through the same batch helper the other DAOs use.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.ImprestAccountModel;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the ImprestAccountModel table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class ImprestAccountDao_Impl implements ImprestAccountDao {
    private final RoomDatabase database;
    /**
     * Static so that the static read method can decode both JSON list columns.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<ImprestAccountModel> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ImprestAccountDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ImprestAccountModel>(database) {
            @Override
            public String createQuery() {
                // A uniqueId of 0 turns into NULL and gets a new key. Any other value replaces the
                // row that holds it.
                return "INSERT OR REPLACE INTO `ImprestAccountModel`(`uniqueId`,`incomjosnarray`,`expensejsonarray`,`balance`,`totalcredit`,`totaldebit`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImprestAccountModel item) {
                statement.bindLong(1, item.uniqueId);
                // Both lists go through imprestListToJson and share one JSON format, so read can
                // decode both with the same jsonToImprestList.
                bindText(statement, 2, CONVERTERS.imprestListToJson(item.incomjosnarray));
                bindText(statement, 3, CONVERTERS.imprestListToJson(item.expensejsonarray));
                bindText(statement, 4, item.balance);
                bindText(statement, 5, item.totalcredit);
                bindText(statement, 6, item.totaldebit);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM ImprestAccountModel");
    }

    private static ImprestAccountModel read(Cursor cursor) {
        ImprestAccountModel item = new ImprestAccountModel();
        item.uniqueId = number(cursor, "uniqueId");
        // The column name incomjosnarray is spelled the same here as in createQuery. Both
        // spellings must stay identical, or this read finds no such column.
        item.incomjosnarray = CONVERTERS.jsonToImprestList(text(cursor, "incomjosnarray"));
        item.expensejsonarray = CONVERTERS.jsonToImprestList(text(cursor, "expensejsonarray"));
        item.balance = text(cursor, "balance");
        item.totalcredit = text(cursor, "totalcredit");
        item.totaldebit = text(cursor, "totaldebit");
        return item;
    }

    @Override
    public List<ImprestAccountModel> getAll() {
        return queryRows(database, "SELECT * FROM ImprestAccountModel", ImprestAccountDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insert(ImprestAccountModel item) {
        // Wrapping the item in a singleton list lets this method reuse insertRows. An insert with
        // an existing uniqueId replaces that row.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
