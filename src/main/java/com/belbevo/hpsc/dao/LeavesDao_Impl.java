package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Leaves;

import java.util.List;

/**
 * Hand-written Room DAO over the LeavesData table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class LeavesDao_Impl implements LeavesDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Leaves.LeavesData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public LeavesDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Leaves.LeavesData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LeavesData`(`uniqueId`,`updateremarks`,`filepath`,`updatedby`,`updatedon`,`statusid`,`fromdate`,`todate`,`status`,`reason`,`file_path`,`fromdayid`,`approval_name`,`creation_date_time`,`employee_code`,`employee_name`,`id`,`remarks`,`type`,`leavetypeid`,`leave_img_universalurl`,`statusname`,`approve_reject_on`,`classname`,`sectionname`,`approve_reject_by`,`studentname`,`todayid`,`approve_reject_remarks`,`approvalDate`,`employeeId`,`leaveCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Leaves.LeavesData item) {
                statement.bindLong(1, item.uniqueId);
                DaoSupport.bindText(statement, 2, item.updateremarks);
                DaoSupport.bindText(statement, 3, item.filepath);
                DaoSupport.bindText(statement, 4, item.updatedby);
                DaoSupport.bindText(statement, 5, item.updatedon);
                DaoSupport.bindText(statement, 6, item.statusid);
                DaoSupport.bindText(statement, 7, item.fromdate);
                DaoSupport.bindText(statement, 8, item.todate);
                DaoSupport.bindText(statement, 9, item.status);
                DaoSupport.bindText(statement, 10, item.reason);
                DaoSupport.bindText(statement, 11, item.file_path);
                DaoSupport.bindText(statement, 12, item.fromdayid);
                DaoSupport.bindText(statement, 13, item.approval_name);
                DaoSupport.bindText(statement, 14, item.creation_date_time);
                DaoSupport.bindText(statement, 15, item.employee_code);
                DaoSupport.bindText(statement, 16, item.employee_name);
                DaoSupport.bindText(statement, 17, item.id);
                DaoSupport.bindText(statement, 18, item.remarks);
                DaoSupport.bindText(statement, 19, item.type);
                DaoSupport.bindText(statement, 20, item.leavetypeid);
                DaoSupport.bindText(statement, 21, item.leave_img_universalurl);
                DaoSupport.bindText(statement, 22, item.statusname);
                DaoSupport.bindText(statement, 23, item.approve_reject_on);
                DaoSupport.bindText(statement, 24, item.classname);
                DaoSupport.bindText(statement, 25, item.sectionname);
                DaoSupport.bindText(statement, 26, item.approve_reject_by);
                DaoSupport.bindText(statement, 27, item.studentname);
                DaoSupport.bindText(statement, 28, item.todayid);
                DaoSupport.bindText(statement, 29, item.approve_reject_remarks);
                DaoSupport.bindText(statement, 30, item.approvalDate);
                DaoSupport.bindText(statement, 31, item.employeeId);
                DaoSupport.bindText(statement, 32, item.leaveCode);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM LeavesData");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM LeavesData WHERE type = ?");
    }

    private static Leaves.LeavesData read(Cursor cursor) {
        Leaves.LeavesData item = new Leaves.LeavesData();
        item.uniqueId = DaoSupport.number(cursor, "uniqueId");
        item.updateremarks = DaoSupport.text(cursor, "updateremarks");
        item.filepath = DaoSupport.text(cursor, "filepath");
        item.updatedby = DaoSupport.text(cursor, "updatedby");
        item.updatedon = DaoSupport.text(cursor, "updatedon");
        item.statusid = DaoSupport.text(cursor, "statusid");
        item.fromdate = DaoSupport.text(cursor, "fromdate");
        item.todate = DaoSupport.text(cursor, "todate");
        item.status = DaoSupport.text(cursor, "status");
        item.reason = DaoSupport.text(cursor, "reason");
        item.file_path = DaoSupport.text(cursor, "file_path");
        item.fromdayid = DaoSupport.text(cursor, "fromdayid");
        item.approval_name = DaoSupport.text(cursor, "approval_name");
        item.creation_date_time = DaoSupport.text(cursor, "creation_date_time");
        item.employee_code = DaoSupport.text(cursor, "employee_code");
        item.employee_name = DaoSupport.text(cursor, "employee_name");
        item.id = DaoSupport.text(cursor, "id");
        item.remarks = DaoSupport.text(cursor, "remarks");
        item.type = DaoSupport.text(cursor, "type");
        item.leavetypeid = DaoSupport.text(cursor, "leavetypeid");
        item.leave_img_universalurl = DaoSupport.text(cursor, "leave_img_universalurl");
        item.statusname = DaoSupport.text(cursor, "statusname");
        item.approve_reject_on = DaoSupport.text(cursor, "approve_reject_on");
        item.classname = DaoSupport.text(cursor, "classname");
        item.sectionname = DaoSupport.text(cursor, "sectionname");
        item.approve_reject_by = DaoSupport.text(cursor, "approve_reject_by");
        item.studentname = DaoSupport.text(cursor, "studentname");
        item.todayid = DaoSupport.text(cursor, "todayid");
        item.approve_reject_remarks = DaoSupport.text(cursor, "approve_reject_remarks");
        item.approvalDate = DaoSupport.text(cursor, "approvalDate");
        item.employeeId = DaoSupport.text(cursor, "employeeId");
        item.leaveCode = DaoSupport.text(cursor, "leaveCode");
        return item;
    }

    @Override
    public List<Leaves.LeavesData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM LeavesData", LeavesDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Leaves.LeavesData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<Leaves.LeavesData> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM LeavesData WHERE type = ?", LeavesDao_Impl::read, tag);
    }

    @Override
    public List<Leaves.LeavesData> getByType(String type) {
        return DaoSupport.query(database, "SELECT * FROM LeavesData WHERE leavetypeid = ?", LeavesDao_Impl::read, type);
    }

    @Override
    public List<Leaves.LeavesData> getByTwoTags(String tag, String secondTag) {
        return DaoSupport.query(database, "SELECT * FROM LeavesData WHERE type = ? AND leavetypeid = ?", LeavesDao_Impl::read, tag, secondTag);
    }

    @Override
    public List<Leaves.LeavesData> getByStatus(String status) {
        return DaoSupport.query(database, "SELECT * FROM LeavesData WHERE statusid = ?", LeavesDao_Impl::read, status);
    }

    @Override
    public List<Leaves.LeavesData> getByStatusAndTag(String status, String tag) {
        return DaoSupport.query(database, "SELECT * FROM LeavesData WHERE statusid = ? AND type = ?", LeavesDao_Impl::read, status, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
