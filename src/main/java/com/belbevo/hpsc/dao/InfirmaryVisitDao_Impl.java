/*
 * Implements InfirmaryVisitDao by pairing an insertion adapter with a static cursor mapper and a
 * reusable delete-all statement, all run through DaoSupport helpers. Every field except the key is
 * stored and read as text, including id. A row's id and its uniqueId are therefore separate
 * values, and only uniqueId goes through nullif on insert.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.InfirmaryVisitModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the InfirmaryVisitData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class InfirmaryVisitDao_Impl implements InfirmaryVisitDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<InfirmaryVisitModel.InfirmaryVisitData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public InfirmaryVisitDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<InfirmaryVisitModel.InfirmaryVisitData>(database) {
            @Override
            public String createQuery() {
                // Nine columns are bound in this order. For uniqueId 0, nullif yields NULL and the
                // row gets a fresh key; uniqueId 4 replaces row 4.
                return "INSERT OR REPLACE INTO `InfirmaryVisitData`(`uniqueId`,`id`,`date`,`entry_time`,`reason`,`prescription`,`checked_by`,`medicine`,`remarks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InfirmaryVisitModel.InfirmaryVisitData item) {
                statement.bindLong(1, item.uniqueId);
                // id is bound as text here, unlike the numeric uniqueId above it.
                bindText(statement, 2, item.id);
                bindText(statement, 3, item.date);
                bindText(statement, 4, item.entry_time);
                bindText(statement, 5, item.reason);
                bindText(statement, 6, item.prescription);
                bindText(statement, 7, item.checked_by);
                bindText(statement, 8, item.medicine);
                bindText(statement, 9, item.remarks);
            }
        };
        // Created once and reused by deleteAll.
        this.deleteStatement = statement(database, "DELETE FROM InfirmaryVisitData");
    }

    /**
     * Reads each column by name from the cursor's current row. bind and read must list the same
     * nine columns, or a field is lost on a round trip.
     */
    private static InfirmaryVisitModel.InfirmaryVisitData read(Cursor cursor) {
        InfirmaryVisitModel.InfirmaryVisitData item = new InfirmaryVisitModel.InfirmaryVisitData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = text(cursor, "id");
        item.date = text(cursor, "date");
        item.entry_time = text(cursor, "entry_time");
        item.reason = text(cursor, "reason");
        item.prescription = text(cursor, "prescription");
        item.checked_by = text(cursor, "checked_by");
        item.medicine = text(cursor, "medicine");
        item.remarks = text(cursor, "remarks");
        return item;
    }

    @Override
    public List<InfirmaryVisitModel.InfirmaryVisitData> getAll() {
        return queryRows(database, "SELECT * FROM InfirmaryVisitData", InfirmaryVisitDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<InfirmaryVisitModel.InfirmaryVisitData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
