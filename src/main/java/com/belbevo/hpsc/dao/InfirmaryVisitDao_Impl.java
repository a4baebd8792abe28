package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.InfirmaryVisitModel;

import java.util.List;

/**
 * Hand-written Room DAO over the InfirmaryVisitData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `InfirmaryVisitData`(`uniqueId`,`id`,`date`,`entry_time`,`reason`,`prescription`,`checked_by`,`medicine`,`remarks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, InfirmaryVisitModel.InfirmaryVisitData item) {
                statement.bindLong(1, item.uniqueId);
                DaoSupport.bindText(statement, 2, item.id);
                DaoSupport.bindText(statement, 3, item.date);
                DaoSupport.bindText(statement, 4, item.entry_time);
                DaoSupport.bindText(statement, 5, item.reason);
                DaoSupport.bindText(statement, 6, item.prescription);
                DaoSupport.bindText(statement, 7, item.checked_by);
                DaoSupport.bindText(statement, 8, item.medicine);
                DaoSupport.bindText(statement, 9, item.remarks);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM InfirmaryVisitData");
    }

    private static InfirmaryVisitModel.InfirmaryVisitData read(Cursor cursor) {
        InfirmaryVisitModel.InfirmaryVisitData item = new InfirmaryVisitModel.InfirmaryVisitData();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.id = DaoSupport.text(cursor, "id");
        item.date = DaoSupport.text(cursor, "date");
        item.entry_time = DaoSupport.text(cursor, "entry_time");
        item.reason = DaoSupport.text(cursor, "reason");
        item.prescription = DaoSupport.text(cursor, "prescription");
        item.checked_by = DaoSupport.text(cursor, "checked_by");
        item.medicine = DaoSupport.text(cursor, "medicine");
        item.remarks = DaoSupport.text(cursor, "remarks");
        return item;
    }

    @Override
    public List<InfirmaryVisitModel.InfirmaryVisitData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM InfirmaryVisitData", InfirmaryVisitDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<InfirmaryVisitModel.InfirmaryVisitData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
