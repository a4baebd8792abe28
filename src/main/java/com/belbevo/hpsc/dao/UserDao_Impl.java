/*
 * Maps User objects, which hold student, parent, class, academic-year and employee details in one
 * record, to and from a 47-column SQLite table. The constructor prepares the insert adapter and
 * the shared DELETE once, and getAll, deleteAll and insert run through the DaoSupport helpers on
 * the same RoomDatabase. bind writes fields in the INSERT's column order and read fetches them
 * back by column name, so adding a column needs matching edits in three places: the column list
 * with a new placeholder, a bind position, and a line in read. insert wraps its one User in a
 * single-element list to reuse the batch path.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.User;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the User table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class UserDao_Impl implements UserDao {
    private final RoomDatabase database;
    /**
     * Room builds the INSERT from createQuery and calls bind once per User, filling positions 1 to
     * 47.
     */
    private final EntityInsertionAdapter<User> insertionAdapter;
    /**
     * Prepared once with no placeholders and shared by every deleteAll call.
     */
    private final SharedSQLiteStatement deleteStatement;

    public UserDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // The key column here is userid, not uniqueId; nullif turns a userid of 0 into
                // NULL so SQLite numbers the row, while a userid such as 105 replaces the stored
                // row 105. The VALUES list holds 47 placeholders, one per column.
                return "INSERT OR REPLACE INTO `User`(`userid`,`academic_year_fromdate`,`academic_year_todate`,`emailid`,`city`,`country`,`mobileno`,`dob`,`address`,`currentacademicyearid`,`mothername`,`fathername`,`imagepath`,`enrollmentno`,`classname`,`sectionname`,`classteachername`,`classteacher_mobileno`,`housename`,`studentname`,`mother_salutation`,`father_salutation`,`studentprofileid`,`studentid`,`classid`,`sectionid`,`academciyearid`,`mother_phoneno`,`father_phoneno`,`image`,`name`,`studenttypeid`,`state`,`pincode`,`pendingfee_login_block`,`studentrollno`,`bloodgroupname`,`doa`,`corrs_addr_udf`,`employeename`,`classsectionname`,`employeeimage`,`currentacademicyear`,`usertypeid`,`classsectionid`,`employeeid`,`class_teacher_attendance_sms_button`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User item) {
                // Numbers and text are split by field type: ids such as studentprofileid,
                // studentid, classid, sectionid, studenttypeid, usertypeid, classsectionid and
                // employeeid use bindLong, while currentacademicyearid and academciyearid are
                // strings and go through bindText.
                statement.bindLong(1, item.userid);
                bindText(statement, 2, item.academic_year_fromdate);
                bindText(statement, 3, item.academic_year_todate);
                bindText(statement, 4, item.emailid);
                bindText(statement, 5, item.city);
                bindText(statement, 6, item.country);
                bindText(statement, 7, item.mobileno);
                bindText(statement, 8, item.dob);
                bindText(statement, 9, item.address);
                bindText(statement, 10, item.currentacademicyearid);
                bindText(statement, 11, item.mothername);
                bindText(statement, 12, item.fathername);
                bindText(statement, 13, item.imagepath);
                bindText(statement, 14, item.enrollmentno);
                bindText(statement, 15, item.classname);
                bindText(statement, 16, item.sectionname);
                bindText(statement, 17, item.classteachername);
                bindText(statement, 18, item.classteacher_mobileno);
                bindText(statement, 19, item.housename);
                bindText(statement, 20, item.studentname);
                bindText(statement, 21, item.mother_salutation);
                bindText(statement, 22, item.father_salutation);
                // Positions 23 to 26 are the first numeric run after position 1; shifting any one
                // of them would store its value in a neighbouring column.
                statement.bindLong(23, item.studentprofileid);
                statement.bindLong(24, item.studentid);
                statement.bindLong(25, item.classid);
                statement.bindLong(26, item.sectionid);
                bindText(statement, 27, item.academciyearid);
                bindText(statement, 28, item.mother_phoneno);
                bindText(statement, 29, item.father_phoneno);
                bindText(statement, 30, item.image);
                bindText(statement, 31, item.name);
                statement.bindLong(32, item.studenttypeid);
                bindText(statement, 33, item.state);
                bindText(statement, 34, item.pincode);
                bindText(statement, 35, item.pendingfee_login_block);
                bindText(statement, 36, item.studentrollno);
                bindText(statement, 37, item.bloodgroupname);
                bindText(statement, 38, item.doa);
                bindText(statement, 39, item.corrs_addr_udf);
                bindText(statement, 40, item.employeename);
                bindText(statement, 41, item.classsectionname);
                bindText(statement, 42, item.employeeimage);
                bindText(statement, 43, item.currentacademicyear);
                statement.bindLong(44, item.usertypeid);
                statement.bindLong(45, item.classsectionid);
                statement.bindLong(46, item.employeeid);
                // Position 47 matches the last column in the INSERT,
                // class_teacher_attendance_sms_button, which is stored as text rather than as a 1
                // or 0 flag.
                bindText(statement, 47, item.class_teacher_attendance_sms_button);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM User");
    }

    /**
     * Builds a User from the current row by column name, so the order of the SELECT * columns does
     * not matter; only the names must match those in the INSERT.
     */
    private static User read(Cursor cursor) {
        User item = new User();
        item.userid = number(cursor, "userid");
        item.academic_year_fromdate = text(cursor, "academic_year_fromdate");
        item.academic_year_todate = text(cursor, "academic_year_todate");
        item.emailid = text(cursor, "emailid");
        item.city = text(cursor, "city");
        item.country = text(cursor, "country");
        item.mobileno = text(cursor, "mobileno");
        item.dob = text(cursor, "dob");
        item.address = text(cursor, "address");
        item.currentacademicyearid = text(cursor, "currentacademicyearid");
        item.mothername = text(cursor, "mothername");
        item.fathername = text(cursor, "fathername");
        item.imagepath = text(cursor, "imagepath");
        item.enrollmentno = text(cursor, "enrollmentno");
        item.classname = text(cursor, "classname");
        item.sectionname = text(cursor, "sectionname");
        item.classteachername = text(cursor, "classteachername");
        item.classteacher_mobileno = text(cursor, "classteacher_mobileno");
        item.housename = text(cursor, "housename");
        item.studentname = text(cursor, "studentname");
        item.mother_salutation = text(cursor, "mother_salutation");
        item.father_salutation = text(cursor, "father_salutation");
        // These ids are read with number to match their bindLong calls in bind; each field's type
        // decides which helper its line uses.
        item.studentprofileid = number(cursor, "studentprofileid");
        item.studentid = number(cursor, "studentid");
        item.classid = number(cursor, "classid");
        item.sectionid = number(cursor, "sectionid");
        item.academciyearid = text(cursor, "academciyearid");
        item.mother_phoneno = text(cursor, "mother_phoneno");
        item.father_phoneno = text(cursor, "father_phoneno");
        item.image = text(cursor, "image");
        item.name = text(cursor, "name");
        item.studenttypeid = number(cursor, "studenttypeid");
        item.state = text(cursor, "state");
        item.pincode = text(cursor, "pincode");
        item.pendingfee_login_block = text(cursor, "pendingfee_login_block");
        item.studentrollno = text(cursor, "studentrollno");
        item.bloodgroupname = text(cursor, "bloodgroupname");
        item.doa = text(cursor, "doa");
        item.corrs_addr_udf = text(cursor, "corrs_addr_udf");
        item.employeename = text(cursor, "employeename");
        item.classsectionname = text(cursor, "classsectionname");
        item.employeeimage = text(cursor, "employeeimage");
        item.currentacademicyear = text(cursor, "currentacademicyear");
        // usertypeid, classsectionid and employeeid close the numeric fields, mirroring positions
        // 44 to 46 in bind.
        item.usertypeid = number(cursor, "usertypeid");
        item.classsectionid = number(cursor, "classsectionid");
        item.employeeid = number(cursor, "employeeid");
        item.class_teacher_attendance_sms_button = text(cursor, "class_teacher_attendance_sms_button");
        return item;
    }

    @Override
    public List<User> getAll() {
        return queryRows(database, "SELECT * FROM User", UserDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insert(User item) {
        // The one-item list lets insertRows run the same adapter a batch would; storing a second
        // User with the same nonzero userid replaces the first.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
