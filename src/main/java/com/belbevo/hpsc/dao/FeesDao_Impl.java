/*
 * Stores FeeInfoDomain objects in the FeeInfo table. Its three fee lists become JSON text columns
 * and are turned back into lists through one Converters instance shared across the class.
 * loadFeeInfo maps each row through read. insertFeeInfo and deleteFeeInfo reuse the adapter and
 * DELETE statement built in the constructor, each in its own transaction.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.FeeInfoDomain;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the FeeInfo table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class FeesDao_Impl implements FeesDao {
    private final RoomDatabase database;
    /**
     * Static, so every FeesDao_Impl shares one Converters. bind and read both go through it, so
     * writing and reading use the same pair of conversion methods.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<FeeInfoDomain> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public FeesDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FeeInfoDomain>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FeeInfo`(`id`,`feedata`,`finearray`,`feeinstallmentarray`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeeInfoDomain item) {
                statement.bindLong(1, item.id);
                // feedata, finearray and feeinstallmentarray use the same conversion, so each
                // column holds the JSON form of one list.
                bindText(statement, 2, CONVERTERS.feeDataListToJson(item.feedata));
                bindText(statement, 3, CONVERTERS.feeDataListToJson(item.finearray));
                bindText(statement, 4, CONVERTERS.feeDataListToJson(item.feeinstallmentarray));
                bindText(statement, 5, item.date);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM FeeInfo");
    }

    private static FeeInfoDomain read(Cursor cursor) {
        FeeInfoDomain item = new FeeInfoDomain();
        item.id = number(cursor, "id");
        // Each text column goes back through jsonToFeeDataList, the counterpart of the
        // feeDataListToJson call in bind.
        item.feedata = CONVERTERS.jsonToFeeDataList(text(cursor, "feedata"));
        item.finearray = CONVERTERS.jsonToFeeDataList(text(cursor, "finearray"));
        item.feeinstallmentarray = CONVERTERS.jsonToFeeDataList(text(cursor, "feeinstallmentarray"));
        item.date = text(cursor, "date");
        return item;
    }

    @Override
    public List<FeeInfoDomain> loadFeeInfo() {
        return queryRows(database, "SELECT * FROM FeeInfo", FeesDao_Impl::read);
    }

    @Override
    public void insertFeeInfo(FeeInfoDomain fee) {
        // Writes one fee record per call, with replacement, inside a transaction. An id of 0
        // becomes NULL through nullif, so the record is added as a new row.
        insertRows(database, insertionAdapter, Collections.singletonList(fee));
    }

    @Override
    public void deleteFeeInfo() {
        execute(database, deleteStatement);
    }
}
