/*
 * Declares whole-table and per-tag reads and deletes, plus bulk insert, for calendar events.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.MyCalendar;

import java.util.List;

/**
 * Reads and writes the calendar table.
 * CalendarDao_Impl runs the SQL.
 */
public interface CalendarDao {
    List<MyCalendar.CalendarData> getAll();

    void deleteAll();

    void insertAll(List<MyCalendar.CalendarData> list);

    /**
     * The tag is compared with the type column.
     */
    List<MyCalendar.CalendarData> getByTag(String tag);

    void deleteByTag(String tag);
}
