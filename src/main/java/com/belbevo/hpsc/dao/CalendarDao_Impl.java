package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyCalendar;

import java.util.List;

/**
 * Hand-written Room DAO over the calendar table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class CalendarDao_Impl implements CalendarDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MyCalendar.CalendarData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public CalendarDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MyCalendar.CalendarData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `calendar`(`id`,`eventdate`,`isholiday`,`eventname`,`color_code`,`eventtype`,`type`,`color`,`end`,`isTeacherHoliday`,`start`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyCalendar.CalendarData item) {
                statement.bindLong(1, item.getRowId());
                DaoSupport.bindText(statement, 2, item.getEventDate());
                DaoSupport.bindText(statement, 3, item.getHolidayFlag());
                DaoSupport.bindText(statement, 4, item.getEventName());
                DaoSupport.bindText(statement, 5, item.getColorCode());
                DaoSupport.bindText(statement, 6, item.getEventType());
                DaoSupport.bindText(statement, 7, item.getType());
                DaoSupport.bindText(statement, 8, item.getColor());
                DaoSupport.bindText(statement, 9, item.getEnd());
                DaoSupport.bindText(statement, 10, item.getIsHoliday());
                DaoSupport.bindText(statement, 11, item.getStart());
                DaoSupport.bindText(statement, 12, item.getTitle());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM calendar");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM calendar WHERE type = ?");
    }

    private static MyCalendar.CalendarData read(Cursor cursor) {
        MyCalendar.CalendarData item = new MyCalendar.CalendarData();
        item.setRowId(DaoSupport.number(cursor, "id"));
        item.setEventDate(DaoSupport.text(cursor, "eventdate"));
        item.setHolidayFlag(DaoSupport.text(cursor, "isholiday"));
        item.setEventName(DaoSupport.text(cursor, "eventname"));
        item.setColorCode(DaoSupport.text(cursor, "color_code"));
        item.setEventType(DaoSupport.text(cursor, "eventtype"));
        item.setType(DaoSupport.text(cursor, "type"));
        item.setColor(DaoSupport.text(cursor, "color"));
        item.setEnd(DaoSupport.text(cursor, "end"));
        item.setIsHoliday(DaoSupport.text(cursor, "isTeacherHoliday"));
        item.setStart(DaoSupport.text(cursor, "start"));
        item.setTitle(DaoSupport.text(cursor, "title"));
        return item;
    }

    @Override
    public List<MyCalendar.CalendarData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM calendar", CalendarDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyCalendar.CalendarData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<MyCalendar.CalendarData> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM calendar WHERE type = ?", CalendarDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
