/*
 * Persists MyCalendar.CalendarData events in the calendar table through accessors whose names
 * often differ from the column names, and rebuilds them from rows with the matching setters. The
 * constructor builds one insertion adapter and two reusable delete statements: one for every row
 * and one restricted by type. The public methods pass these, or a SELECT with the read mapper, to
 * the DaoSupport helpers. The type column is the tag, so getByTag and deleteByTag with the same
 * string cover the same rows.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MyCalendar;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the calendar table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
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
                // There are twelve placeholders. Only the first, the id, goes through nullif; the
                // other eleven bind text in the listed column order.
                return "INSERT OR REPLACE INTO `calendar`(`id`,`eventdate`,`isholiday`,`eventname`,`color_code`,`eventtype`,`type`,`color`,`end`,`isTeacherHoliday`,`start`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyCalendar.CalendarData item) {
                // Some accessor-to-column pairs are easy to confuse. getRowId feeds id,
                // getHolidayFlag feeds isholiday, and getIsHoliday feeds isTeacherHoliday, not
                // isholiday. read must pair the setters with the same columns.
                statement.bindLong(1, item.getRowId());
                bindText(statement, 2, item.getEventDate());
                bindText(statement, 3, item.getHolidayFlag());
                bindText(statement, 4, item.getEventName());
                bindText(statement, 5, item.getColorCode());
                bindText(statement, 6, item.getEventType());
                bindText(statement, 7, item.getType());
                bindText(statement, 8, item.getColor());
                bindText(statement, 9, item.getEnd());
                bindText(statement, 10, item.getIsHoliday());
                bindText(statement, 11, item.getStart());
                bindText(statement, 12, item.getTitle());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM calendar");
        // Uses = rather than LIKE, so only rows whose type equals the tag exactly are removed.
        this.deleteByTagStatement = statement(database, "DELETE FROM calendar WHERE type = ?");
    }

    private static MyCalendar.CalendarData read(Cursor cursor) {
        MyCalendar.CalendarData item = new MyCalendar.CalendarData();
        item.setRowId(number(cursor, "id"));
        item.setEventDate(text(cursor, "eventdate"));
        // setHolidayFlag takes isholiday, the column that getHolidayFlag fills at position 3.
        item.setHolidayFlag(text(cursor, "isholiday"));
        item.setEventName(text(cursor, "eventname"));
        item.setColorCode(text(cursor, "color_code"));
        item.setEventType(text(cursor, "eventtype"));
        item.setType(text(cursor, "type"));
        item.setColor(text(cursor, "color"));
        item.setEnd(text(cursor, "end"));
        // setIsHoliday takes isTeacherHoliday, mirroring the getIsHoliday binding at position 10.
        item.setIsHoliday(text(cursor, "isTeacherHoliday"));
        item.setStart(text(cursor, "start"));
        item.setTitle(text(cursor, "title"));
        return item;
    }

    @Override
    public List<MyCalendar.CalendarData> getAll() {
        return queryRows(database, "SELECT * FROM calendar", CalendarDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MyCalendar.CalendarData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<MyCalendar.CalendarData> getByTag(String tag) {
        // Applies the same type filter as the tagged delete statement, with exact equality.
        return queryRows(database, "SELECT * FROM calendar WHERE type = ?", CalendarDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        execute(database, deleteByTagStatement, tag);
    }
}
