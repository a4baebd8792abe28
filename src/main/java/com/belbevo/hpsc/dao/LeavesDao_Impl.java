/*
 * Implements LeavesDao for a wide table of leave rows in which every field except uniqueId is
 * text. Writes go through one insertion adapter that binds 32 values. Reads share one static
 * mapper that rebuilds a row by column name; the full read and five filtered reads all use it. The
 * filters act on three columns: type, leavetypeid and statusid. The tag delete works on type, so
 * it matches the rows that getByTag returns.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Leaves;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the LeavesData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class LeavesDao_Impl implements LeavesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Leaves.LeavesData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Created once in the constructor and reused. execute is handed the tag to fill its ? on each
     * deleteByTag call.
     */
    private final SharedSQLiteStatement deleteByTagStatement;

    public LeavesDao_Impl(RoomDatabase database) {
        this.database = database;
        // Built once per DAO. Room's adapter takes the SQL from createQuery and calls bind once
        // for each inserted item.
        this.insertionAdapter = new EntityInsertionAdapter<Leaves.LeavesData>(database) {
            @Override
            public String createQuery() {
                // Thirty-two columns and thirty-two placeholders. A uniqueId of 0 becomes NULL
                // through nullif and takes a new key, while uniqueId 15 replaces row 15. Adding a
                // column means changing this list, bind and read together.
                return "INSERT OR REPLACE INTO `LeavesData`(`uniqueId`,`updateremarks`,`filepath`,`updatedby`,`updatedon`,`statusid`,`fromdate`,`todate`,`status`,`reason`,`file_path`,`fromdayid`,`approval_name`,`creation_date_time`,`employee_code`,`employee_name`,`id`,`remarks`,`type`,`leavetypeid`,`leave_img_universalurl`,`statusname`,`approve_reject_on`,`classname`,`sectionname`,`approve_reject_by`,`studentname`,`todayid`,`approve_reject_remarks`,`approvalDate`,`employeeId`,`leaveCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Leaves.LeavesData item) {
                // Positions are 1-based and follow the createQuery column list exactly. A single
                // shift would store every later field in the wrong column.
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.updateremarks);
                bindText(statement, 3, item.filepath);
                bindText(statement, 4, item.updatedby);
                bindText(statement, 5, item.updatedon);
                // statusid is the column that getByStatus and getByStatusAndTag filter on.
                bindText(statement, 6, item.statusid);
                bindText(statement, 7, item.fromdate);
                bindText(statement, 8, item.todate);
                bindText(statement, 9, item.status);
                bindText(statement, 10, item.reason);
                // file_path is bound separately from filepath in position 3. Both columns exist,
                // and each keeps its own field.
                bindText(statement, 11, item.file_path);
                bindText(statement, 12, item.fromdayid);
                bindText(statement, 13, item.approval_name);
                bindText(statement, 14, item.creation_date_time);
                bindText(statement, 15, item.employee_code);
                bindText(statement, 16, item.employee_name);
                // id is stored as text, separate from the numeric uniqueId key.
                bindText(statement, 17, item.id);
                bindText(statement, 18, item.remarks);
                // type is the column that getByTag, getByTwoTags, getByStatusAndTag and
                // deleteByTag filter on.
                bindText(statement, 19, item.type);
                // leavetypeid is the column that getByType and getByTwoTags filter on.
                bindText(statement, 20, item.leavetypeid);
                bindText(statement, 21, item.leave_img_universalurl);
                bindText(statement, 22, item.statusname);
                bindText(statement, 23, item.approve_reject_on);
                bindText(statement, 24, item.classname);
                bindText(statement, 25, item.sectionname);
                bindText(statement, 26, item.approve_reject_by);
                bindText(statement, 27, item.studentname);
                bindText(statement, 28, item.todayid);
                bindText(statement, 29, item.approve_reject_remarks);
                bindText(statement, 30, item.approvalDate);
                bindText(statement, 31, item.employeeId);
                bindText(statement, 32, item.leaveCode);
            }
        };
        // Created once and reused by deleteAll. It clears every row regardless of type.
        this.deleteStatement = statement(database, "DELETE FROM LeavesData");
        this.deleteByTagStatement = statement(database, "DELETE FROM LeavesData WHERE type = ?");
    }

    /**
     * Looks up every column by name in the cursor's current row, so it does not depend on column
     * order. It must read the same 32 columns that bind writes, or a field is lost on a round
     * trip.
     */
    private static Leaves.LeavesData read(Cursor cursor) {
        Leaves.LeavesData item = new Leaves.LeavesData();
        item.uniqueId = number(cursor, "uniqueId");
        item.updateremarks = text(cursor, "updateremarks");
        item.filepath = text(cursor, "filepath");
        item.updatedby = text(cursor, "updatedby");
        item.updatedon = text(cursor, "updatedon");
        item.statusid = text(cursor, "statusid");
        item.fromdate = text(cursor, "fromdate");
        item.todate = text(cursor, "todate");
        item.status = text(cursor, "status");
        item.reason = text(cursor, "reason");
        item.file_path = text(cursor, "file_path");
        item.fromdayid = text(cursor, "fromdayid");
        item.approval_name = text(cursor, "approval_name");
        item.creation_date_time = text(cursor, "creation_date_time");
        item.employee_code = text(cursor, "employee_code");
        item.employee_name = text(cursor, "employee_name");
        item.id = text(cursor, "id");
        item.remarks = text(cursor, "remarks");
        item.type = text(cursor, "type");
        item.leavetypeid = text(cursor, "leavetypeid");
        item.leave_img_universalurl = text(cursor, "leave_img_universalurl");
        item.statusname = text(cursor, "statusname");
        item.approve_reject_on = text(cursor, "approve_reject_on");
        item.classname = text(cursor, "classname");
        item.sectionname = text(cursor, "sectionname");
        item.approve_reject_by = text(cursor, "approve_reject_by");
        item.studentname = text(cursor, "studentname");
        item.todayid = text(cursor, "todayid");
        item.approve_reject_remarks = text(cursor, "approve_reject_remarks");
        item.approvalDate = text(cursor, "approvalDate");
        item.employeeId = text(cursor, "employeeId");
        item.leaveCode = text(cursor, "leaveCode");
        return item;
    }

    @Override
    public List<Leaves.LeavesData> getAll() {
        return queryRows(database, "SELECT * FROM LeavesData", LeavesDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Leaves.LeavesData> list) {
        insertRows(database, insertionAdapter, list);
    }

    /**
     * Filters on type, the same column that deleteByTag clears.
     */
    @Override
    public List<Leaves.LeavesData> getByTag(String tag) {
        return queryRows(database, "SELECT * FROM LeavesData WHERE type = ?", LeavesDao_Impl::read, tag);
    }

    @Override
    public List<Leaves.LeavesData> getByType(String type) {
        // Filters on leavetypeid, not on type, with the argument bound to the ?.
        return queryRows(database, "SELECT * FROM LeavesData WHERE leavetypeid = ?", LeavesDao_Impl::read, type);
    }

    @Override
    public List<Leaves.LeavesData> getByTwoTags(String tag, String secondTag) {
        // tag binds to type and secondTag binds to leavetypeid, in that order. Swapping the
        // arguments matches different rows.
        return queryRows(database, "SELECT * FROM LeavesData WHERE type = ? AND leavetypeid = ?", LeavesDao_Impl::read, tag, secondTag);
    }

    @Override
    public List<Leaves.LeavesData> getByStatus(String status) {
        // Matches statusid as text against the bound status value.
        return queryRows(database, "SELECT * FROM LeavesData WHERE statusid = ?", LeavesDao_Impl::read, status);
    }

    @Override
    public List<Leaves.LeavesData> getByStatusAndTag(String status, String tag) {
        // Argument order follows the placeholders: status binds to statusid first, then tag binds
        // to type.
        return queryRows(database, "SELECT * FROM LeavesData WHERE statusid = ? AND type = ?", LeavesDao_Impl::read, status, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Removes only rows whose type equals tag. Afterwards, getByTag with the same tag finds no
        // rows until new ones are inserted.
        execute(database, deleteByTagStatement, tag);
    }
}
