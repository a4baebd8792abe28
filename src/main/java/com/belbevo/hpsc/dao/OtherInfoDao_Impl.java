/*
 * Persists OtherInfoResponse.OtherInfoData objects in the OtherInfoData table and reads them back,
 * all at once or filtered by type. The constructor prepares an insertion adapter and two DELETE
 * statements, one filtered by type and one for the whole table, kept for reuse. A single insert
 * reuses the batch path by wrapping the item in a one-element list.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.OtherInfoResponse;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the OtherInfoData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class OtherInfoDao_Impl implements OtherInfoDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<OtherInfoResponse.OtherInfoData> insertionAdapter;
    private final SharedSQLiteStatement deleteByTagStatement;
    private final SharedSQLiteStatement deleteStatement;

    public OtherInfoDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<OtherInfoResponse.OtherInfoData>(database) {
            @Override
            public String createQuery() {
                // Four columns fill bind indexes 1 to 4; name is a numeric column here, bound with
                // bindLong and read back with number.
                return "INSERT OR REPLACE INTO `OtherInfoData`(`uniqueId`,`name`,`timeTable`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OtherInfoResponse.OtherInfoData item) {
                // getRowId feeds uniqueId, the nullif key: a row id of 3 replaces row 3, and 0
                // becomes NULL.
                statement.bindLong(1, item.getRowId());
                statement.bindLong(2, item.getName());
                bindText(statement, 3, item.getTimeTable());
                bindText(statement, 4, item.getType());
            }
        };
        this.deleteByTagStatement = statement(database, "DELETE FROM OtherInfoData WHERE type = ?");
        this.deleteStatement = statement(database, "DELETE FROM OtherInfoData");
    }

    private static OtherInfoResponse.OtherInfoData read(Cursor cursor) {
        OtherInfoResponse.OtherInfoData item = new OtherInfoResponse.OtherInfoData();
        // Mirrors bind: uniqueId and name come back through number, and timeTable and type through
        // text.
        item.setRowId(number(cursor, "uniqueId"));
        item.setName(number(cursor, "name"));
        item.setTimeTable(text(cursor, "timeTable"));
        item.setType(text(cursor, "type"));
        return item;
    }

    @Override
    public List<OtherInfoResponse.OtherInfoData> getAll() {
        return queryRows(database, "SELECT * FROM OtherInfoData", OtherInfoDao_Impl::read);
    }

    @Override
    public List<OtherInfoResponse.OtherInfoData> getByTag(String tag) {
        // tag is compared with the type column that bind fills from getType.
        return queryRows(database, "SELECT * FROM OtherInfoData WHERE type = ?", OtherInfoDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Removes only the rows of that type; deleteAll empties the table.
        execute(database, deleteByTagStatement, tag);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insert(OtherInfoResponse.OtherInfoData item) {
        // Collections.singletonList gives a fixed one-element list, so a single insert takes the
        // same adapter and replace rule as a batch.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
