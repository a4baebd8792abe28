/*
 * Stores AdminFeeAdmissionArray objects as rows of the AdminFeeData table. Its two list fields
 * become JSON text through Converters on write and are turned back into lists on read. The
 * constructor prepares the insertion adapter and a reusable delete-all statement. getAll,
 * deleteAll and insert pass these, or a fixed SELECT with the read mapper, to the DaoSupport
 * helpers. insert wraps its single item in a one-element list so that it uses the same bulk insert
 * path as the other DAOs.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.AdminFeeAdmissionArray;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the AdminFeeData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AdminFeeDetailsDao_Impl implements AdminFeeDetailsDao {
    private final RoomDatabase database;
    /**
     * The field is static because read is static and cannot reach an instance field; one instance
     * serves both the adapter's bind and read.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<AdminFeeAdmissionArray> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AdminFeeDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AdminFeeAdmissionArray>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AdminFeeData`(`id`,`category_array`,`admission_array`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AdminFeeAdmissionArray item) {
                statement.bindLong(1, item.id);
                // category_array goes through a static Converters method and admission_array
                // through the shared instance. read uses the same pairing, so changing either
                // converter means changing its inverse as well.
                bindText(statement, 2, Converters.stringListToJson(item.category_array));
                bindText(statement, 3, CONVERTERS.admissionArrayToJson(item.admission_array));
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM AdminFeeData");
    }

    private static AdminFeeAdmissionArray read(Cursor cursor) {
        AdminFeeAdmissionArray item = new AdminFeeAdmissionArray();
        item.id = number(cursor, "id");
        // Each JSON column is decoded with the inverse of the converter that encoded it in bind.
        item.category_array = Converters.jsonToStringList(text(cursor, "category_array"));
        item.admission_array = CONVERTERS.jsonToAdmissionArray(text(cursor, "admission_array"));
        return item;
    }

    @Override
    public List<AdminFeeAdmissionArray> getAll() {
        return queryRows(database, "SELECT * FROM AdminFeeData", AdminFeeDetailsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insert(AdminFeeAdmissionArray item) {
        // The one-element list holds exactly this item, so one row is written.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
