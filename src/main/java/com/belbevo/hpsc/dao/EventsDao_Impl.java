/*
 * Implements EventsDao over Room for the EventsData table. The constructor prepares an
 * insert-or-replace adapter and a delete-all statement, both reused across calls. insertEvents and
 * deleteEvents each run inside a transaction. loadEvents maps cursor rows to EventsData objects
 * and releases the cursor and the pooled query in a finally block. The object's id field is stored
 * in the uniqueId column, and the isJoined flag is stored as an integer.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.EventsResponse;

import java.util.ArrayList;
import java.util.List;

public class EventsDao_Impl implements EventsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public EventsDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Each element passed to insertEvents goes through bind below, using the SQL returned by
        // createQuery.
        this.insertionAdapter = new EntityInsertionAdapter<EventsResponse.EventsData>(roomDatabase) {
            @Override
            public String createQuery() {
                // A bound value of 0 becomes NULL through nullif, so an EventsData whose id is 0
                // is written with no uniqueId value. A row that clashes on a unique key replaces
                // the stored one.
                return "INSERT OR REPLACE INTO `EventsData`(`uniqueId`,`eventId`,`eventName`,`mainEventId`,`mainEventName`,`registrationNo`,`registrationId`,`isJoined`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventsResponse.EventsData data) {
                // The object's id, not a separate uniqueId field, fills position 1, the uniqueId
                // column. loadEvents reverses this mapping.
                statement.bindLong(1, data.getId());
                if (data.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data.getEventId());
                }

                if (data.getEventName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data.getEventName());
                }

                if (data.getMainEventId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getMainEventId());
                }

                if (data.getMainEventName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getMainEventName());
                }

                if (data.getRegistrationNo() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, data.getRegistrationNo());
                }

                if (data.getRegistrationId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, data.getRegistrationId());
                }

                // The boolean is stored as 1 or 0. For example, isJoined true is written as 1.
                statement.bindLong(8, data.isJoined() ? 1 : 0);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Clears the whole table; deleteEvents runs it through executeUpdateDelete.
                return "DELETE FROM EventsData";
            }
        };
    }

    @Override
    public List<EventsResponse.EventsData> loadEvents() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM EventsData", 0);
        Cursor cursor = this.database.query(query);

        try {
            // Looked up by name once per query. A missing column throws before any row is read.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("uniqueId");
            int eventIdIndex = cursor.getColumnIndexOrThrow("eventId");
            int eventNameIndex = cursor.getColumnIndexOrThrow("eventName");
            int mainEventIdIndex = cursor.getColumnIndexOrThrow("mainEventId");
            int mainEventNameIndex = cursor.getColumnIndexOrThrow("mainEventName");
            int registrationNoIndex = cursor.getColumnIndexOrThrow("registrationNo");
            int registrationIdIndex = cursor.getColumnIndexOrThrow("registrationId");
            int isJoinedIndex = cursor.getColumnIndexOrThrow("isJoined");
            // Capacity comes from the row count, so no rows gives an empty list.
            ArrayList list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                EventsResponse.EventsData data = new EventsResponse.EventsData();
                // The uniqueId column fills id, matching how bind wrote it, so a row saved with id
                // 12 comes back with id 12.
                data.setId(cursor.getInt(uniqueIdIndex));
                data.setEventId(cursor.getString(eventIdIndex));
                data.setEventName(cursor.getString(eventNameIndex));
                data.setMainEventId(cursor.getString(mainEventIdIndex));
                data.setMainEventName(cursor.getString(mainEventNameIndex));
                data.setRegistrationNo(cursor.getString(registrationNoIndex));
                data.setRegistrationId(cursor.getString(registrationIdIndex));
                // Any non-zero stored value reads as true: 1 gives true and 0 gives false.
                data.setJoined(cursor.getInt(isJoinedIndex) != 0);
                list.add(data);
            }

            return list;
        } finally {
            // The cursor is closed before the query goes back to the pool, whether the loop
            // finished or threw.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertEvents(List<EventsResponse.EventsData> list) {
        // setTransactionSuccessful() is reached only if the whole list was inserted without
        // throwing. endTransaction() always runs.
        this.database.beginTransaction();

        try {
            // One INSERT per list element, all inside the transaction opened above.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void deleteEvents() {
        // The statement is taken before the try and handed back in finally, after endTransaction(),
        // even if the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();

        try {
            // The number of deleted rows returned here is not used.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

    }
}
