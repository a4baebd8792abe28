/*
 * Stores and restores MeetingRemark.MeetingRemarkData objects in the MeetingRemarkData table. One
 * insertion adapter and one DELETE statement are built per instance in the constructor and reused
 * on every call, and read maps cursor rows back for getAll. Two numeric keys exist: uniqueId is
 * the row key that goes through nullif, while id is stored as given. Public methods forward to
 * DaoSupport helpers with the shared database.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the MeetingRemarkData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class MeetingRemarkDao_Impl implements MeetingRemarkDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MeetingRemark.MeetingRemarkData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public MeetingRemarkDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MeetingRemark.MeetingRemarkData>(database) {
            @Override
            public String createQuery() {
                // Fourteen columns and fourteen placeholders; placeholder n is filled by bind
                // index n, so this list and the bind calls must change together.
                return "INSERT OR REPLACE INTO `MeetingRemarkData`(`uniqueId`,`id`,`address`,`intime`,`mobileno`,`name`,`outtime`,`purpose`,`statusid`,`status_name`,`visitor_image`,`teacher_remarks`,`passno`,`staffFullName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MeetingRemark.MeetingRemarkData item) {
                // Only uniqueId is subject to the zero rule: uniqueId 0 with id 5 writes a new row
                // that keeps id 5, while uniqueId 3 replaces row 3.
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                // statusid is stored as text here, unlike the two numeric keys above, so read
                // fetches it with text as well.
                bindText(statement, 3, item.address);
                bindText(statement, 4, item.intime);
                bindText(statement, 5, item.mobileno);
                bindText(statement, 6, item.name);
                bindText(statement, 7, item.outtime);
                bindText(statement, 8, item.purpose);
                bindText(statement, 9, item.statusid);
                bindText(statement, 10, item.status_name);
                bindText(statement, 11, item.visitor_image);
                bindText(statement, 12, item.teacher_remarks);
                bindText(statement, 13, item.passno);
                bindText(statement, 14, item.staffFullName);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM MeetingRemarkData");
    }

    /**
     * Rebuilds the object column by column by name; uniqueId and id both come back through number,
     * so a row inserted with uniqueId 0 returns carrying the key SQLite assigned.
     */
    private static MeetingRemark.MeetingRemarkData read(Cursor cursor) {
        MeetingRemark.MeetingRemarkData item = new MeetingRemark.MeetingRemarkData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.address = text(cursor, "address");
        item.intime = text(cursor, "intime");
        item.mobileno = text(cursor, "mobileno");
        item.name = text(cursor, "name");
        item.outtime = text(cursor, "outtime");
        item.purpose = text(cursor, "purpose");
        item.statusid = text(cursor, "statusid");
        item.status_name = text(cursor, "status_name");
        item.visitor_image = text(cursor, "visitor_image");
        item.teacher_remarks = text(cursor, "teacher_remarks");
        item.passno = text(cursor, "passno");
        item.staffFullName = text(cursor, "staffFullName");
        return item;
    }

    @Override
    public List<MeetingRemark.MeetingRemarkData> getAll() {
        // Returns all rows, unfiltered and unsorted.
        return queryRows(database, "SELECT * FROM MeetingRemarkData", MeetingRemarkDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MeetingRemark.MeetingRemarkData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
