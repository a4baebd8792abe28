/*
 * Copies AdminFeePaymentDetailsInfo objects, the type nested in AdminFeePaymentDetails, into the
 * AdminFeePaymentDetailsInfo table and reads them back. The constructor builds an insertion
 * adapter and one reusable delete-all statement against the supplied database. The three public
 * methods pass these, or a fixed SELECT with the read mapper, to the DaoSupport helpers. No method
 * filters rows, so callers can only clear the whole table or add to it.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.AdminFeePaymentDetails;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the AdminFeePaymentDetailsInfo table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AdminFeeTodayPaymentDetailsDao_Impl implements AdminFeeTodayPaymentDetailsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AdminFeeTodayPaymentDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo>(database) {
            @Override
            public String createQuery() {
                // Rows with an id of 0 never match an existing key. Inserting them again therefore
                // adds new rows rather than overwriting earlier ones by key.
                return "INSERT OR REPLACE INTO `AdminFeePaymentDetailsInfo`(`id`,`amount`,`name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdminFeePaymentDetails.AdminFeePaymentDetailsInfo item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.amount);
                bindText(statement, 3, item.name);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM AdminFeePaymentDetailsInfo");
    }

    /**
     * Builds a new object for each row; only id, amount and name are set from the row.
     */
    private static AdminFeePaymentDetails.AdminFeePaymentDetailsInfo read(Cursor cursor) {
        AdminFeePaymentDetails.AdminFeePaymentDetailsInfo item = new AdminFeePaymentDetails.AdminFeePaymentDetailsInfo();
        item.id = number(cursor, "id");
        item.amount = text(cursor, "amount");
        item.name = text(cursor, "name");
        return item;
    }

    @Override
    public List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> getAll() {
        return queryRows(database, "SELECT * FROM AdminFeePaymentDetailsInfo", AdminFeeTodayPaymentDetailsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> list) {
        insertRows(database, insertionAdapter, list);
    }
}
