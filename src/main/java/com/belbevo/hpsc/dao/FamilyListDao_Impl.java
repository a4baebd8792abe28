/*
 * Implements FamilyListDao over Room for the family member table. The constructor prepares two
 * reusable statements: an insert-or-replace adapter binding thirteen columns, and a delete-all
 * statement. insertFamilyList and deleteFamilyList run inside transactions. loadFamilyList reads
 * every row through a cursor into new FamilyList objects and frees the cursor and the pooled query
 * afterwards. The insert text names the table FamilyList while the queries use familylist; SQLite
 * matches table names without regard to case, so both refer to one table. The bind positions, the
 * insert column list and the names read back must stay aligned.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.FamilyList;

import java.util.ArrayList;
import java.util.List;

public class FamilyListDao_Impl implements FamilyListDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public FamilyListDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The adapter is created once here and reused by every insertFamilyList call.
        this.insertionAdapter = new EntityInsertionAdapter<FamilyList>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a uniqueId of 0 as NULL, while a set id such as 4 is sent
                // unchanged. OR REPLACE overwrites a row that conflicts on a unique key instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `FamilyList`(`uniqueId`,`name`,`sectionid`,`userid`,`studentprofileid`,`studenttypeid`,`class_name`,`academicyearid`,`section_name`,`studentid`,`classid`,`enrollmentno`,`isCurrentlyLoggedIn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FamilyList member) {
                // Binds run in the same order as the column list above: 1 is uniqueId through 13
                // isCurrentlyLoggedIn. Both class_name and section_name come from getters named
                // without the underscore.
                statement.bindLong(1, member.getUniqueId());
                // Every text field follows the same pattern: null becomes SQL NULL and any other
                // value is bound as a string.
                if (member.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, member.getName());
                }

                if (member.getSectionid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, member.getSectionid());
                }

                if (member.getUserid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, member.getUserid());
                }

                if (member.getStudentprofileid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, member.getStudentprofileid());
                }

                if (member.getStudenttypeid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, member.getStudenttypeid());
                }

                if (member.getClassName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, member.getClassName());
                }

                if (member.getAcademicyearid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, member.getAcademicyearid());
                }

                if (member.getSectionName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, member.getSectionName());
                }

                if (member.getStudentid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, member.getStudentid());
                }

                if (member.getClassid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, member.getClassid());
                }

                if (member.getEnrollmentno() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, member.getEnrollmentno());
                }

                // The login flag is stored as an integer, 1 for true and 0 for false.
                statement.bindLong(13, member.isCurrentlyLoggedIn() ? 1 : 0);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes every row. deleteFamilyList acquires and releases this shared statement
                // around each use.
                return "DELETE FROM familylist";
            }
        };
    }

    @Override
    public List<FamilyList> loadFamilyList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM familylist", 0);
        Cursor cursor = this.database.query(query);

        try {
            // All thirteen indices are resolved before the loop. A renamed or missing column makes
            // getColumnIndexOrThrow throw, and the finally block still closes the cursor.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("uniqueId");
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int sectionidIndex = cursor.getColumnIndexOrThrow("sectionid");
            int useridIndex = cursor.getColumnIndexOrThrow("userid");
            int studentprofileidIndex = cursor.getColumnIndexOrThrow("studentprofileid");
            int studenttypeidIndex = cursor.getColumnIndexOrThrow("studenttypeid");
            int classNameIndex = cursor.getColumnIndexOrThrow("class_name");
            int academicyearidIndex = cursor.getColumnIndexOrThrow("academicyearid");
            int sectionNameIndex = cursor.getColumnIndexOrThrow("section_name");
            int studentidIndex = cursor.getColumnIndexOrThrow("studentid");
            int classidIndex = cursor.getColumnIndexOrThrow("classid");
            int enrollmentnoIndex = cursor.getColumnIndexOrThrow("enrollmentno");
            int isCurrentlyLoggedInIndex = cursor.getColumnIndexOrThrow("isCurrentlyLoggedIn");
            // Pre-sized to the cursor's row count; an empty table returns an empty list.
            ArrayList list = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
                FamilyList member = new FamilyList();
                // Each column is copied into the matching setter. class_name feeds setClassName
                // and section_name feeds setSectionName.
                member.setUniqueId(cursor.getInt(uniqueIdIndex));
                member.setName(cursor.getString(nameIndex));
                member.setSectionid(cursor.getString(sectionidIndex));
                member.setUserid(cursor.getString(useridIndex));
                member.setStudentprofileid(cursor.getString(studentprofileidIndex));
                member.setStudenttypeid(cursor.getString(studenttypeidIndex));
                member.setClassName(cursor.getString(classNameIndex));
                member.setAcademicyearid(cursor.getString(academicyearidIndex));
                member.setSectionName(cursor.getString(sectionNameIndex));
                member.setStudentid(cursor.getString(studentidIndex));
                member.setClassid(cursor.getString(classidIndex));
                member.setEnrollmentno(cursor.getString(enrollmentnoIndex));
                // Non-zero reads as true, so a stored 1 gives a member marked as currently logged
                // in.
                member.setCurrentlyLoggedIn(cursor.getInt(isCurrentlyLoggedInIndex) != 0);
                list.add(member);
            }

            return list;
        } finally {
            // Closing the cursor and releasing the query happen on every exit from the try,
            // including a thrown exception.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertFamilyList(List<FamilyList> list) {
        // setTransactionSuccessful() follows the adapter call, so it is reached only when every
        // member was inserted without throwing. endTransaction() always runs.
        this.database.beginTransaction();

        try {
            // One INSERT runs per FamilyList in the list. An exception stops the loop before
            // setTransactionSuccessful, so the transaction ends without committing.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }


    }

    @Override
    public void deleteFamilyList() {
        // The statement is taken before the try and handed back in finally, after endTransaction(),
        // whether or not the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();

        try {
            // The count of deleted rows is discarded.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }

    }
}
