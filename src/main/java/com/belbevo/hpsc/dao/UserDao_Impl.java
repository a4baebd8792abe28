package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.User;

import java.util.Collections;
import java.util.List;

/**
 * Hand-written Room DAO over the User table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class UserDao_Impl implements UserDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<User> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public UserDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `User`(`userid`,`academic_year_fromdate`,`academic_year_todate`,`emailid`,`city`,`country`,`mobileno`,`dob`,`address`,`currentacademicyearid`,`mothername`,`fathername`,`imagepath`,`enrollmentno`,`classname`,`sectionname`,`classteachername`,`classteacher_mobileno`,`housename`,`studentname`,`mother_salutation`,`father_salutation`,`studentprofileid`,`studentid`,`classid`,`sectionid`,`academciyearid`,`mother_phoneno`,`father_phoneno`,`image`,`name`,`studenttypeid`,`state`,`pincode`,`pendingfee_login_block`,`studentrollno`,`bloodgroupname`,`doa`,`corrs_addr_udf`,`employeename`,`classsectionname`,`employeeimage`,`currentacademicyear`,`usertypeid`,`classsectionid`,`employeeid`,`class_teacher_attendance_sms_button`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, User item) {
                statement.bindLong(1, item.userid);
                DaoSupport.bindText(statement, 2, item.academic_year_fromdate);
                DaoSupport.bindText(statement, 3, item.academic_year_todate);
                DaoSupport.bindText(statement, 4, item.emailid);
                DaoSupport.bindText(statement, 5, item.city);
                DaoSupport.bindText(statement, 6, item.country);
                DaoSupport.bindText(statement, 7, item.mobileno);
                DaoSupport.bindText(statement, 8, item.dob);
                DaoSupport.bindText(statement, 9, item.address);
                DaoSupport.bindText(statement, 10, item.currentacademicyearid);
                DaoSupport.bindText(statement, 11, item.mothername);
                DaoSupport.bindText(statement, 12, item.fathername);
                DaoSupport.bindText(statement, 13, item.imagepath);
                DaoSupport.bindText(statement, 14, item.enrollmentno);
                DaoSupport.bindText(statement, 15, item.classname);
                DaoSupport.bindText(statement, 16, item.sectionname);
                DaoSupport.bindText(statement, 17, item.classteachername);
                DaoSupport.bindText(statement, 18, item.classteacher_mobileno);
                DaoSupport.bindText(statement, 19, item.housename);
                DaoSupport.bindText(statement, 20, item.studentname);
                DaoSupport.bindText(statement, 21, item.mother_salutation);
                DaoSupport.bindText(statement, 22, item.father_salutation);
                statement.bindLong(23, item.studentprofileid);
                statement.bindLong(24, item.studentid);
                statement.bindLong(25, item.classid);
                statement.bindLong(26, item.sectionid);
                DaoSupport.bindText(statement, 27, item.academciyearid);
                DaoSupport.bindText(statement, 28, item.mother_phoneno);
                DaoSupport.bindText(statement, 29, item.father_phoneno);
                DaoSupport.bindText(statement, 30, item.image);
                DaoSupport.bindText(statement, 31, item.name);
                statement.bindLong(32, item.studenttypeid);
                DaoSupport.bindText(statement, 33, item.state);
                DaoSupport.bindText(statement, 34, item.pincode);
                DaoSupport.bindText(statement, 35, item.pendingfee_login_block);
                DaoSupport.bindText(statement, 36, item.studentrollno);
                DaoSupport.bindText(statement, 37, item.bloodgroupname);
                DaoSupport.bindText(statement, 38, item.doa);
                DaoSupport.bindText(statement, 39, item.corrs_addr_udf);
                DaoSupport.bindText(statement, 40, item.employeename);
                DaoSupport.bindText(statement, 41, item.classsectionname);
                DaoSupport.bindText(statement, 42, item.employeeimage);
                DaoSupport.bindText(statement, 43, item.currentacademicyear);
                statement.bindLong(44, item.usertypeid);
                statement.bindLong(45, item.classsectionid);
                statement.bindLong(46, item.employeeid);
                DaoSupport.bindText(statement, 47, item.class_teacher_attendance_sms_button);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM User");
    }

    private static User read(Cursor cursor) {
        User item = new User();
        item.userid = DaoSupport.number(cursor, "userid");
        item.academic_year_fromdate = DaoSupport.text(cursor, "academic_year_fromdate");
        item.academic_year_todate = DaoSupport.text(cursor, "academic_year_todate");
        item.emailid = DaoSupport.text(cursor, "emailid");
        item.city = DaoSupport.text(cursor, "city");
        item.country = DaoSupport.text(cursor, "country");
        item.mobileno = DaoSupport.text(cursor, "mobileno");
        item.dob = DaoSupport.text(cursor, "dob");
        item.address = DaoSupport.text(cursor, "address");
        item.currentacademicyearid = DaoSupport.text(cursor, "currentacademicyearid");
        item.mothername = DaoSupport.text(cursor, "mothername");
        item.fathername = DaoSupport.text(cursor, "fathername");
        item.imagepath = DaoSupport.text(cursor, "imagepath");
        item.enrollmentno = DaoSupport.text(cursor, "enrollmentno");
        item.classname = DaoSupport.text(cursor, "classname");
        item.sectionname = DaoSupport.text(cursor, "sectionname");
        item.classteachername = DaoSupport.text(cursor, "classteachername");
        item.classteacher_mobileno = DaoSupport.text(cursor, "classteacher_mobileno");
        item.housename = DaoSupport.text(cursor, "housename");
        item.studentname = DaoSupport.text(cursor, "studentname");
        item.mother_salutation = DaoSupport.text(cursor, "mother_salutation");
        item.father_salutation = DaoSupport.text(cursor, "father_salutation");
        item.studentprofileid = DaoSupport.number(cursor, "studentprofileid");
        item.studentid = DaoSupport.number(cursor, "studentid");
        item.classid = DaoSupport.number(cursor, "classid");
        item.sectionid = DaoSupport.number(cursor, "sectionid");
        item.academciyearid = DaoSupport.text(cursor, "academciyearid");
        item.mother_phoneno = DaoSupport.text(cursor, "mother_phoneno");
        item.father_phoneno = DaoSupport.text(cursor, "father_phoneno");
        item.image = DaoSupport.text(cursor, "image");
        item.name = DaoSupport.text(cursor, "name");
        item.studenttypeid = DaoSupport.number(cursor, "studenttypeid");
        item.state = DaoSupport.text(cursor, "state");
        item.pincode = DaoSupport.text(cursor, "pincode");
        item.pendingfee_login_block = DaoSupport.text(cursor, "pendingfee_login_block");
        item.studentrollno = DaoSupport.text(cursor, "studentrollno");
        item.bloodgroupname = DaoSupport.text(cursor, "bloodgroupname");
        item.doa = DaoSupport.text(cursor, "doa");
        item.corrs_addr_udf = DaoSupport.text(cursor, "corrs_addr_udf");
        item.employeename = DaoSupport.text(cursor, "employeename");
        item.classsectionname = DaoSupport.text(cursor, "classsectionname");
        item.employeeimage = DaoSupport.text(cursor, "employeeimage");
        item.currentacademicyear = DaoSupport.text(cursor, "currentacademicyear");
        item.usertypeid = DaoSupport.number(cursor, "usertypeid");
        item.classsectionid = DaoSupport.number(cursor, "classsectionid");
        item.employeeid = DaoSupport.number(cursor, "employeeid");
        item.class_teacher_attendance_sms_button = DaoSupport.text(cursor, "class_teacher_attendance_sms_button");
        return item;
    }

    @Override
    public List<User> getAll() {
        return DaoSupport.query(database, "SELECT * FROM User", UserDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insert(User item) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(item));
    }
}
