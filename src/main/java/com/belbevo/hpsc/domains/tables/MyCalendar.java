/*
 * Holds a JSON reply with three calendar event lists and defines the event record Room stores. All
 * three lists, read from "studenteventcalender", "eventcalender" and "teacherEvent", share the
 * CalendarData type. Several fields are marked @Ignore: they exist only in memory for the caller's
 * use and are never written to the table.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.belbevo.hpsc.domains.SameDayEventsModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyCalendar {
    public List<CalendarData> getStudentEventCalendar() {
        return studentEventCalendar;
    }

    /**
     * The key keeps the server's "calender" spelling, and Gson needs it character for character.
     */
    @SerializedName("studenteventcalender")
    private List<CalendarData> studentEventCalendar;

    public List<CalendarData> getEventCalendar() {
        return eventCalendar;
    }

    @SerializedName("eventcalender")
    private List<CalendarData> eventCalendar;

    public List<CalendarData> getTeacherEvent() {
        return teacherEvent;
    }

    /**
     * This key is camel-case, unlike the two lists above, and Gson matching is case-sensitive.
     */
    @SerializedName("teacherEvent")
    private List<CalendarData> teacherEvent;

    @Entity
    public static class CalendarData {

        public String getDisplayText() {
            return displayText;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setDisplayText(String displayText) {
            this.displayText = displayText;
        }

        public void setSameDayEvents(List<SameDayEventsModel> sameDayEvents) {
            this.sameDayEvents = sameDayEvents;
        }

        public List<SameDayEventsModel> getSameDayEvents() {
            return sameDayEvents;
        }

        public void setEventCount(int eventCount) {
            this.eventCount = eventCount;
        }

        public void setEventDate(String eventDate) {
            this.eventDate = eventDate;
        }

        public int getRowId() {
            return rowId;
        }

        public void setEventIndex(int eventIndex) {
            this.eventIndex = eventIndex;
        }

        public void setHolidayFlag(String holidayFlag) {
            this.holidayFlag = holidayFlag;
        }

        public String getEventDate() {
            return eventDate;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getHolidayFlag() {
            return holidayFlag;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEventName() {
            return eventName;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getType() {
            return type;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public String getColor() {
            return color;
        }

        public void setIsHoliday(String isHoliday) {
            this.isHoliday = isHoliday;
        }

        public String getEnd() {
            return end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getIsHoliday() {
            return isHoliday;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart() {
            return start;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getTitle() {
            return title;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getEventCount() {
            return eventCount;
        }

        public String getColorCode() {
            return colorCode;
        }

        public String getEventType() {
            return eventType;
        }

        public int getEventIndex() {
            return eventIndex;
        }

        /**
         * rowId has no SerializedName, so it stays 0 unless a JSON key is spelled exactly rowId or
         * setRowId is called. Rows that share the value collide on this key.
         */
        @PrimaryKey
        private int rowId;
        /**
         * eventCount, eventIndex, sameDayEvents and displayText are skipped by Room. An object
         * read back from the table therefore has them at 0 or null until they are set through
         * their setters.
         */
        @Ignore
        private int eventCount;
        @SerializedName("eventdate")
        private String eventDate;
        @Ignore
        private int eventIndex;
        /**
         * holidayFlag reads "isholiday" while isHoliday below reads "isHoliday". Because Gson keys
         * are case-sensitive, these are two separate fields that can hold different values.
         */
        @SerializedName("isholiday")
        private String holidayFlag;
        @SerializedName("eventname")
        private String eventName;
        @SerializedName("color_code")
        private String colorCode;
        @SerializedName("eventtype")
        private String eventType;
        @Ignore
        private List<SameDayEventsModel> sameDayEvents;
        @Ignore
        private String displayText;
        @SerializedName("type")
        private String type;
        @SerializedName("color")
        private String color;
        @SerializedName("end")
        private String end;
        /**
         * This is distinct from holidayFlag despite the similar meaning. Callers read whichever
         * field the server actually sent.
         */
        @SerializedName("isHoliday")
        private String isHoliday;
        @SerializedName("start")
        private String start;
        @SerializedName("title")
        private String title;

        public CalendarData() {
        }
    }
}
