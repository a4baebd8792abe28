/*
 * Implements FeeReceiptDao over Room for stored fee receipts. The constructor builds an
 * insert-or-replace adapter for six columns and a delete-all statement, and both are reused across
 * calls. Inserts and deletes run inside a transaction. The load copies each cursor row into a new
 * FeeReceiptData and then frees the cursor and the pooled query. Every field except uniqueId is
 * bound and read as text, including the payable amount.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.FeeReceiptModel;

import java.util.ArrayList;
import java.util.List;

public class FeeReceiptDao_Impl implements FeeReceiptDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public FeeReceiptDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<FeeReceiptModel.FeeReceiptData>(roomDatabase) {
            @Override
            public String createQuery() {
                // With nullif(?, 0), a receipt whose uniqueId is 0 is inserted with NULL there,
                // while a nonzero id is kept. A conflict on a unique key replaces the old row.
                return "INSERT OR REPLACE INTO `FeeReceiptData`(`uniqueId`,`date`,`payable_amount`,`paymenttype`,`receipt_print_path`,`receiptno`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeeReceiptModel.FeeReceiptData data) {
                // Positions follow the column list: 1 uniqueId, 2 date, 3 payable_amount, 4
                // paymenttype, 5 receipt_print_path, 6 receiptno.
                statement.bindLong(1, data.getUniqueId());
                if (data.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data.getDate());
                }

                // The amount is bound as a string, so its text is stored unchanged, and a null
                // amount is stored as SQL NULL.
                if (data.getPayableAmount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data.getPayableAmount());
                }

                if (data.getPaymenttype() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getPaymenttype());
                }

                if (data.getReceiptPrintPath() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getReceiptPrintPath());
                }

                if (data.getReceiptno() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, data.getReceiptno());
                }

            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM FeeReceiptData";
            }
        };
    }

    @Override
    public List<FeeReceiptModel.FeeReceiptData> loadFeeReceipts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from FeeReceiptData", 0);
        Cursor cursor = this.database.query(query);

        try {
            // Indices are resolved once; a missing column throws before any receipt is built.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("uniqueId");
            int dateIndex = cursor.getColumnIndexOrThrow("date");
            int payableAmountIndex = cursor.getColumnIndexOrThrow("payable_amount");
            int paymenttypeIndex = cursor.getColumnIndexOrThrow("paymenttype");
            int receiptPrintPathIndex = cursor.getColumnIndexOrThrow("receipt_print_path");
            int receiptnoIndex = cursor.getColumnIndexOrThrow("receiptno");
            // An empty table gives an empty list, not null.
            ArrayList list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                FeeReceiptModel.FeeReceiptData data = new FeeReceiptModel.FeeReceiptData();
                // The columns payable_amount and receipt_print_path feed the camel-case setters of
                // the same meaning.
                data.setUniqueId(cursor.getInt(uniqueIdIndex));
                data.setDate(cursor.getString(dateIndex));
                data.setPayableAmount(cursor.getString(payableAmountIndex));
                data.setPaymenttype(cursor.getString(paymenttypeIndex));
                data.setReceiptPrintPath(cursor.getString(receiptPrintPathIndex));
                data.setReceiptno(cursor.getString(receiptnoIndex));
                list.add(data);
            }

            return list;
        } finally {
            // Runs on return or on an exception, closing the cursor before the query is released.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertFeeReceipts(List<FeeReceiptModel.FeeReceiptData> list) {
        // setTransactionSuccessful() is reached only when the adapter call returns without
        // throwing. endTransaction() runs in every case.
        this.database.beginTransaction();

        try {
            // Each receipt in the list is bound and inserted in turn within the open transaction.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteFeeReceipts() {
        // The statement is taken before the try and handed back in finally, after endTransaction(),
        // even if the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();

        try {
            // Removes all rows; the returned count is ignored.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

    }
}
