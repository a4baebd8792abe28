/*
 * Implements InspectionDao with an insertion adapter, a reusable delete-all statement and a static
 * row mapper, all run through DaoSupport helpers. The isSelected flag is the one field with no
 * text form. bind stores it as 1 or 0, and read turns any nonzero number back into true, so a
 * selection state written here survives a full reload.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Inspection;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the InspectionData table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class InspectionDao_Impl implements InspectionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Inspection.InspectionData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public InspectionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Inspection.InspectionData>(database) {
            @Override
            public String createQuery() {
                // A uniqueId of 0 becomes NULL through nullif and gets a new key. A nonzero
                // uniqueId replaces the stored row with that key.
                return "INSERT OR REPLACE INTO `InspectionData`(`uniqueId`,`inspection_date`,`inspection_name`,`teacher_name`,`inspection_type`,`remarks`,`teacher_code`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Inspection.InspectionData item) {
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.inspection_date);
                bindText(statement, 3, item.inspection_name);
                bindText(statement, 4, item.teacher_name);
                bindText(statement, 5, item.inspection_type);
                bindText(statement, 6, item.remarks);
                bindText(statement, 7, item.teacher_code);
                // true is stored as 1 and false as 0.
                statement.bindLong(8, item.isSelected ? 1 : 0);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM InspectionData");
    }

    /**
     * Maps the cursor's current row by column name into a new InspectionData, for use by
     * queryRows.
     */
    private static Inspection.InspectionData read(Cursor cursor) {
        Inspection.InspectionData item = new Inspection.InspectionData();
        item.uniqueId = number(cursor, "uniqueId");
        item.inspection_date = text(cursor, "inspection_date");
        item.inspection_name = text(cursor, "inspection_name");
        item.teacher_name = text(cursor, "teacher_name");
        item.inspection_type = text(cursor, "inspection_type");
        item.remarks = text(cursor, "remarks");
        item.teacher_code = text(cursor, "teacher_code");
        // Any nonzero value counts as selected, so a stored 1 or 2 both read back as true. Only 0
        // reads as false.
        item.isSelected = number(cursor, "isSelected") != 0;
        return item;
    }

    @Override
    public List<Inspection.InspectionData> getAll() {
        return queryRows(database, "SELECT * FROM InspectionData", InspectionDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<Inspection.InspectionData> list) {
        insertRows(database, insertionAdapter, list);
    }
}
