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

/**
 * Hand-written Room DAO over the FeeInfo table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class FeesDao_Impl implements FeesDao {
    private final RoomDatabase database;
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
                DaoSupport.bindText(statement, 2, CONVERTERS.feeDataListToJson(item.feedata));
                DaoSupport.bindText(statement, 3, CONVERTERS.feeDataListToJson(item.finearray));
                DaoSupport.bindText(statement, 4, CONVERTERS.feeDataListToJson(item.feeinstallmentarray));
                DaoSupport.bindText(statement, 5, item.date);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM FeeInfo");
    }

    private static FeeInfoDomain read(Cursor cursor) {
        FeeInfoDomain item = new FeeInfoDomain();
        item.id = DaoSupport.number(cursor, "id");
        item.feedata = CONVERTERS.jsonToFeeDataList(DaoSupport.text(cursor, "feedata"));
        item.finearray = CONVERTERS.jsonToFeeDataList(DaoSupport.text(cursor, "finearray"));
        item.feeinstallmentarray = CONVERTERS.jsonToFeeDataList(DaoSupport.text(cursor, "feeinstallmentarray"));
        item.date = DaoSupport.text(cursor, "date");
        return item;
    }

    @Override
    public List<FeeInfoDomain> loadFeeInfo() {
        return DaoSupport.query(database, "SELECT * FROM FeeInfo", FeesDao_Impl::read);
    }

    @Override
    public void insertFeeInfo(FeeInfoDomain fee) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(fee));
    }

    @Override
    public void deleteFeeInfo() {
        DaoSupport.execute(database, deleteStatement);
    }
}
