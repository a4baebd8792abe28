/*
 * Stores and loads three-column GroupData rows with the DaoSupport helpers. It reuses the insert
 * adapter and DELETE statement created in the constructor, and getAll maps each row through read.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.GroupData;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the GroupData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class GroupDataDao_Impl implements GroupDataDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GroupData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public GroupDataDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GroupData>(database) {
            @Override
            public String createQuery() {
                // Only the first placeholder goes through nullif. A uniqueId of 0 becomes NULL,
                // while an id of 0 is stored as 0.
                return "INSERT OR REPLACE INTO `GroupData`(`uniqueId`,`id`,`name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, GroupData item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                bindText(statement, 3, item.name);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM GroupData");
    }

    private static GroupData read(Cursor cursor) {
        GroupData item = new GroupData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        // Columns are found by name. A NULL uniqueId or id comes back as 0 through number.
        item.name = text(cursor, "name");
        return item;
    }

    @Override
    public List<GroupData> getAll() {
        return queryRows(database, "SELECT * FROM GroupData", GroupDataDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<GroupData> list) {
        // The whole list is written in one transaction. Calling deleteAll and then insertAll still
        // makes two separate transactions.
        insertRows(database, insertionAdapter, list);
    }
}
