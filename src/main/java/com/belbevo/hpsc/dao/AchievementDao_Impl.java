/*
 * Implements AchievementDao over a RoomDatabase. The constructor builds an insertion adapter for
 * the nine columns and a reusable DELETE statement, and read maps a cursor row back to
 * AchievementStudentData. getAll, deleteAll and insertAll pass these to DaoSupport helpers. Only
 * uniqueId and id are numbers; the other seven fields are stored as text.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.AchievementStudent;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the AchievementStudentData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class AchievementDao_Impl implements AchievementDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<AchievementStudent.AchievementStudentData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public AchievementDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AchievementStudent.AchievementStudentData>(database) {
            @Override
            public String createQuery() {
                // The column list and the bind indexes 1 to 9 must stay in step, so adding a field
                // needs a new column name, a new ? and a new bind call.
                return "INSERT OR REPLACE INTO `AchievementStudentData`(`uniqueId`,`id`,`activity_date`,`activity_name`,`description`,`image_file_name`,`image_file_path`,`level`,`position_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AchievementStudent.AchievementStudentData item) {
                statement.bindLong(1, item.uniqueId);
                statement.bindLong(2, item.id);
                // The seven text fields go through the DaoSupport helper bindText in positions 3
                // to 9, matching activity_date through position_no in the column list.
                bindText(statement, 3, item.activity_date);
                bindText(statement, 4, item.activity_name);
                bindText(statement, 5, item.description);
                bindText(statement, 6, item.image_file_name);
                bindText(statement, 7, item.image_file_path);
                bindText(statement, 8, item.level);
                bindText(statement, 9, item.position_no);
            }
        };
        // Prepared once in the constructor, so deleteAll reuses it instead of compiling the SQL on
        // each call.
        this.deleteStatement = statement(database, "DELETE FROM AchievementStudentData");
    }

    /**
     * Reads each column by name, so the mapping holds whatever order SELECT * returns the columns
     * in.
     */
    private static AchievementStudent.AchievementStudentData read(Cursor cursor) {
        AchievementStudent.AchievementStudentData item = new AchievementStudent.AchievementStudentData();
        item.uniqueId = number(cursor, "uniqueId");
        item.id = number(cursor, "id");
        item.activity_date = text(cursor, "activity_date");
        item.activity_name = text(cursor, "activity_name");
        item.description = text(cursor, "description");
        item.image_file_name = text(cursor, "image_file_name");
        item.image_file_path = text(cursor, "image_file_path");
        item.level = text(cursor, "level");
        item.position_no = text(cursor, "position_no");
        return item;
    }

    @Override
    public List<AchievementStudent.AchievementStudentData> getAll() {
        // Returns every stored row, each mapped through read.
        return queryRows(database, "SELECT * FROM AchievementStudentData", AchievementDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<AchievementStudent.AchievementStudentData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
