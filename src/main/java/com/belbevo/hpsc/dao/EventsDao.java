/*
 * Room DAO for the EventsData table: it inserts a list, loads every row and deletes every row. The
 * bodies are in EventsDao_Impl.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.hpsc.domains.EventsResponse;

import java.util.List;

@Dao
public interface EventsDao {

    @Insert
    void insertEvents(List<EventsResponse.EventsData> dataList);

    @Query("SELECT * FROM EventsData")
    List<EventsResponse.EventsData> loadEvents();

    @Query("DELETE FROM EventsData")
    void deleteEvents();
}
