/*
 * Persists DashboardItem objects and converts two fields that have no direct SQLite form.
 * is_hidden is stored as 0 or 1, and icon_code keeps its null. The constructor's adapter and
 * DELETE statement are reused by every call, and read is applied to each row that queryRows
 * returns.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.DashboardItem;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the DashboardItem table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class DashboardItemDao_Impl implements DashboardItemDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DashboardItem> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public DashboardItemDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DashboardItem>(database) {
            @Override
            public String createQuery() {
                // Here the key is id, and it goes through nullif, so an item with id 0 is inserted
                // as a new row with an id that SQLite chooses.
                return "INSERT OR REPLACE INTO `DashboardItem`(`id`,`app_id`,`application_name`,`is_hidden`,`type`,`icon_code`,`icon_typeface`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DashboardItem item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.app_id);
                bindText(statement, 3, item.application_name);
                // SQLite has no boolean type, so true is written as 1 and false as 0. read turns
                // any nonzero value back into true.
                statement.bindLong(4, item.is_hidden ? 1 : 0);
                bindText(statement, 5, item.type);
                // icon_code may be null. Binding NULL avoids unboxing a null and keeps a missing
                // code apart from a code of 0.
                if (item.icon_code == null) statement.bindNull(6); else statement.bindLong(6, item.icon_code);
                bindText(statement, 7, item.icon_typeface);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM DashboardItem");
    }

    private static DashboardItem read(Cursor cursor) {
        DashboardItem item = new DashboardItem();
        item.id = number(cursor, "id");
        item.app_id = text(cursor, "app_id");
        item.application_name = text(cursor, "application_name");
        item.is_hidden = number(cursor, "is_hidden") != 0;
        item.type = text(cursor, "type");
        // isNull is checked first because number returns 0 for a NULL column, which would turn a
        // missing icon code into 0 on the way back.
        item.icon_code = cursor.isNull(cursor.getColumnIndexOrThrow("icon_code")) ? null : number(cursor, "icon_code");
        item.icon_typeface = text(cursor, "icon_typeface");
        return item;
    }

    @Override
    public List<DashboardItem> getAll() {
        return queryRows(database, "SELECT * FROM DashboardItem", DashboardItemDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<DashboardItem> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<DashboardItem> getByTag(String tag) {
        // A null tag matches no row, because type = NULL is never true.
        return queryRows(database, "SELECT * FROM DashboardItem WHERE type = ?", DashboardItemDao_Impl::read, tag);
    }
}
