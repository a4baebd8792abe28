/*
 * Maps PersonalDetails objects to and from sixteen columns of one SQLite table, using Room's
 * runtime classes and the shared DaoSupport helpers. The constructor builds the insert adapter and
 * the delete statement once, and every later call reuses them on the same RoomDatabase. getAll
 * runs a SELECT and turns each cursor row into a new object with read, insertAll hands the whole
 * list to the adapter, and deleteAll runs the prepared DELETE. The local row key travels as rowId
 * on the object and uniqueId in the table, while recordId travels as the text column id.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the PersonalDetails table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class PersonalDetailsDao_Impl implements PersonalDetailsDao {
    private final RoomDatabase database;
    /**
     * Room calls createQuery to build the INSERT and calls bind once for each item, so the bind
     * positions must follow that INSERT's column list; a column added to one must be added at the
     * same place in the other.
     */
    private final EntityInsertionAdapter<PersonalDetailsModel.PersonalDetails> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public PersonalDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PersonalDetailsModel.PersonalDetails>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound key of 0 into NULL: a rowId of 0 becomes NULL and
                // SQLite picks the next key, while a rowId of 12 stays 12 and replaces any row
                // already holding 12.
                return "INSERT OR REPLACE INTO `PersonalDetails`(`uniqueId`,`id`,`eventId`,`address`,`registrationNo`,`name`,`eventName`,`emailId`,`mobileNo`,`imagePath`,`country`,`pin`,`city`,`state`,`imageURL`,`organisationName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PersonalDetailsModel.PersonalDetails item) {
                statement.bindLong(1, item.getRowId());
                bindText(statement, 2, item.getRecordId());
                bindText(statement, 3, item.getEventId());
                bindText(statement, 4, item.getAddress());
                bindText(statement, 5, item.getRegistrationNo());
                bindText(statement, 6, item.getName());
                bindText(statement, 7, item.getEventName());
                bindText(statement, 8, item.getEmailId());
                bindText(statement, 9, item.getMobileNo());
                bindText(statement, 10, item.getImagePath());
                bindText(statement, 11, item.getCountry());
                bindText(statement, 12, item.getPin());
                bindText(statement, 13, item.getCity());
                bindText(statement, 14, item.getState());
                bindText(statement, 15, item.getImageUrl());
                bindText(statement, 16, item.getOrganisationName());
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM PersonalDetails");
    }

    /**
     * Builds one object from the cursor's current row, fetching each column by its name, so the
     * column order that SELECT * returns does not matter, but every name here must match the table
     * exactly, as imageURL does.
     */
    private static PersonalDetailsModel.PersonalDetails read(Cursor cursor) {
        PersonalDetailsModel.PersonalDetails item = new PersonalDetailsModel.PersonalDetails();
        item.setRowId(number(cursor, "uniqueId"));
        item.setRecordId(text(cursor, "id"));
        item.setEventId(text(cursor, "eventId"));
        item.setAddress(text(cursor, "address"));
        item.setRegistrationNo(text(cursor, "registrationNo"));
        item.setName(text(cursor, "name"));
        item.setEventName(text(cursor, "eventName"));
        item.setEmailId(text(cursor, "emailId"));
        item.setMobileNo(text(cursor, "mobileNo"));
        item.setImagePath(text(cursor, "imagePath"));
        item.setCountry(text(cursor, "country"));
        item.setPin(text(cursor, "pin"));
        item.setCity(text(cursor, "city"));
        item.setState(text(cursor, "state"));
        item.setImageUrl(text(cursor, "imageURL"));
        item.setOrganisationName(text(cursor, "organisationName"));
        return item;
    }

    @Override
    public List<PersonalDetailsModel.PersonalDetails> getAll() {
        return queryRows(database, "SELECT * FROM PersonalDetails", PersonalDetailsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<PersonalDetailsModel.PersonalDetails> list) {
        insertRows(database, insertionAdapter, list);
    }
}
