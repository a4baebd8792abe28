package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyDay;

import java.util.List;

/**
 * Hand-written Room DAO over the MyDayData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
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
                return "INSERT OR REPLACE INTO `MyDayData`(`uniqueId`,`id`,`contact_person`,`contact_person_mobileno`,`destination`,`end_time`,`expense_amt`,`lead_id`,`lead_name`,`meeting_remarks`,`purpose`,`start_time`,`travel_type_id`,`travel_type_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyDay.MyDayData item) {
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getRecordId());
                DaoSupport.bindText(statement, 3, item.getContactPerson());
                DaoSupport.bindText(statement, 4, item.getContactPersonMobileNo());
                DaoSupport.bindText(statement, 5, item.getDestination());
                DaoSupport.bindText(statement, 6, item.getEndTime());
                DaoSupport.bindText(statement, 7, item.getExpenseAmount());
                DaoSupport.bindText(statement, 8, item.getLeadId());
                DaoSupport.bindText(statement, 9, item.getLeadName());
                DaoSupport.bindText(statement, 10, item.getMeetingRemarks());
                DaoSupport.bindText(statement, 11, item.getPurpose());
                DaoSupport.bindText(statement, 12, item.getStartTime());
                DaoSupport.bindText(statement, 13, item.getTravelTypeId());
                DaoSupport.bindText(statement, 14, item.getTravelTypeName());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM MyDayData");
    }

    private static MyDay.MyDayData read(Cursor cursor) {
        MyDay.MyDayData item = new MyDay.MyDayData();
        item.setRowId(DaoSupport.number(cursor, "uniqueId"));
        item.setRecordId(DaoSupport.number(cursor, "id"));
        item.setContactPerson(DaoSupport.text(cursor, "contact_person"));
        item.setContactPersonMobileNo(DaoSupport.text(cursor, "contact_person_mobileno"));
        item.setDestination(DaoSupport.text(cursor, "destination"));
        item.setEndTime(DaoSupport.text(cursor, "end_time"));
        item.setExpenseAmount(DaoSupport.text(cursor, "expense_amt"));
        item.setLeadId(DaoSupport.text(cursor, "lead_id"));
        item.setLeadName(DaoSupport.text(cursor, "lead_name"));
        item.setMeetingRemarks(DaoSupport.text(cursor, "meeting_remarks"));
        item.setPurpose(DaoSupport.text(cursor, "purpose"));
        item.setStartTime(DaoSupport.text(cursor, "start_time"));
        item.setTravelTypeId(DaoSupport.text(cursor, "travel_type_id"));
        item.setTravelTypeName(DaoSupport.text(cursor, "travel_type_name"));
        return item;
    }

    @Override
    public List<MyDay.MyDayData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM MyDayData", MyDayDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyDay.MyDayData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
