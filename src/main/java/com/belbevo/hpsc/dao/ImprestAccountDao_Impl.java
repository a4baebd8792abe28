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

/**
 * Hand-written Room DAO over the ImprestAccountModel table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class ImprestAccountDao_Impl implements ImprestAccountDao {
    private final RoomDatabase database;
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<ImprestAccountModel> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ImprestAccountDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ImprestAccountModel>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ImprestAccountModel`(`uniqueId`,`incomjosnarray`,`expensejsonarray`,`balance`,`totalcredit`,`totaldebit`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImprestAccountModel item) {
                statement.bindLong(1, item.uniqueId);
                DaoSupport.bindText(statement, 2, CONVERTERS.imprestListToJson(item.incomjosnarray));
                DaoSupport.bindText(statement, 3, CONVERTERS.imprestListToJson(item.expensejsonarray));
                DaoSupport.bindText(statement, 4, item.balance);
                DaoSupport.bindText(statement, 5, item.totalcredit);
                DaoSupport.bindText(statement, 6, item.totaldebit);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM ImprestAccountModel");
    }

    private static ImprestAccountModel read(Cursor cursor) {
        ImprestAccountModel item = new ImprestAccountModel();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.incomjosnarray = CONVERTERS.jsonToImprestList(DaoSupport.text(cursor, "incomjosnarray"));
        item.expensejsonarray = CONVERTERS.jsonToImprestList(DaoSupport.text(cursor, "expensejsonarray"));
        item.balance = DaoSupport.text(cursor, "balance");
        item.totalcredit = DaoSupport.text(cursor, "totalcredit");
        item.totaldebit = DaoSupport.text(cursor, "totaldebit");
        return item;
    }

    @Override
    public List<ImprestAccountModel> getAll() {
        return DaoSupport.query(database, "SELECT * FROM ImprestAccountModel", ImprestAccountDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insert(ImprestAccountModel item) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(item));
    }
}
