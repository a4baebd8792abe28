/*
 * Copies MyDay.MyDayData objects into the MyDayData table and back. The constructor prepares the
 * insertion adapter and a DELETE for the whole table, both kept for reuse, and read rebuilds
 * objects column by column for getAll. Each record carries two numbers: the row id, which is the
 * key sent through nullif, and a record id stored unchanged in the id column. The three public
 * methods only forward to DaoSupport helpers.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyDay;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the MyDayData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class MyDayDao_Impl implements MyDayDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MyDay.MyDayData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public MyDayDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MyDay.MyDayData>(database) {
            @Override
            public String createQuery() {
                // Fourteen columns fill bind indexes 1 to 14 in the listed order; getter names
                // differ from column names, for example getExpenseAmount feeds expense_amt and
                // getRecordId feeds id.
                return "INSERT OR REPLACE INTO `MyDayData`(`uniqueId`,`id`,`contact_person`,`contact_person_mobileno`,`destination`,`end_time`,`expense_amt`,`lead_id`,`lead_name`,`meeting_remarks`,`purpose`,`start_time`,`travel_type_id`,`travel_type_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyDay.MyDayData item) {
                // Row id 0 with record id 9 inserts a fresh row that still stores 9 in id; row id
                // 4 replaces row 4 whatever its record id.
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                bindText(statement, 3, item.getContactPerson());
                bindText(statement, 4, item.getContactPersonMobileNo());
                bindText(statement, 5, item.getDestination());
                bindText(statement, 6, item.getEndTime());
                // expense_amt, lead_id and travel_type_id all go in as text through bindText, so
                // read fetches them with text too.
                bindText(statement, 7, item.getExpenseAmount());
                bindText(statement, 8, item.getLeadId());
                bindText(statement, 9, item.getLeadName());
                bindText(statement, 10, item.getMeetingRemarks());
                bindText(statement, 11, item.getPurpose());
                bindText(statement, 12, item.getStartTime());
                bindText(statement, 13, item.getTravelTypeId());
                bindText(statement, 14, item.getTravelTypeName());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM MyDayData");
    }

    private static MyDay.MyDayData read(Cursor cursor) {
        MyDay.MyDayData item = new MyDay.MyDayData();
        // Both keys come back through number; for a row inserted with row id 0, uniqueId now holds
        // the key SQLite assigned instead of 0.
        item.setRowId(number(cursor, "uniqueId"));
        item.setRecordId(number(cursor, "id"));
        item.setContactPerson(text(cursor, "contact_person"));
        item.setContactPersonMobileNo(text(cursor, "contact_person_mobileno"));
        item.setDestination(text(cursor, "destination"));
        item.setEndTime(text(cursor, "end_time"));
        item.setExpenseAmount(text(cursor, "expense_amt"));
        item.setLeadId(text(cursor, "lead_id"));
        item.setLeadName(text(cursor, "lead_name"));
        item.setMeetingRemarks(text(cursor, "meeting_remarks"));
        item.setPurpose(text(cursor, "purpose"));
        item.setStartTime(text(cursor, "start_time"));
        item.setTravelTypeId(text(cursor, "travel_type_id"));
        item.setTravelTypeName(text(cursor, "travel_type_name"));
        return item;
    }

    @Override
    public List<MyDay.MyDayData> getAll() {
        // Unfiltered and unsorted: every day record is returned.
        return queryRows(database, "SELECT * FROM MyDayData", MyDayDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyDay.MyDayData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
