package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.PersonalDetailsModel;

import java.util.List;

/**
 * Hand-written Room DAO over the PersonalDetails table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class PersonalDetailsDao_Impl implements PersonalDetailsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PersonalDetailsModel.PersonalDetails> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public PersonalDetailsDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PersonalDetailsModel.PersonalDetails>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PersonalDetails`(`uniqueId`,`id`,`eventId`,`address`,`registrationNo`,`name`,`eventName`,`emailId`,`mobileNo`,`imagePath`,`country`,`pin`,`city`,`state`,`imageURL`,`organisationName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PersonalDetailsModel.PersonalDetails item) {
                statement.bindLong(1, item.getRowId());
                DaoSupport.bindText(statement, 2, item.getRecordId());
                DaoSupport.bindText(statement, 3, item.getEventId());
                DaoSupport.bindText(statement, 4, item.getAddress());
                DaoSupport.bindText(statement, 5, item.getRegistrationNo());
                DaoSupport.bindText(statement, 6, item.getName());
                DaoSupport.bindText(statement, 7, item.getEventName());
                DaoSupport.bindText(statement, 8, item.getEmailId());
                DaoSupport.bindText(statement, 9, item.getMobileNo());
                DaoSupport.bindText(statement, 10, item.getImagePath());
                DaoSupport.bindText(statement, 11, item.getCountry());
                DaoSupport.bindText(statement, 12, item.getPin());
                DaoSupport.bindText(statement, 13, item.getCity());
                DaoSupport.bindText(statement, 14, item.getState());
                DaoSupport.bindText(statement, 15, item.getImageUrl());
                DaoSupport.bindText(statement, 16, item.getOrganisationName());
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM PersonalDetails");
    }

    private static PersonalDetailsModel.PersonalDetails read(Cursor cursor) {
        PersonalDetailsModel.PersonalDetails item = new PersonalDetailsModel.PersonalDetails();
        item.setRowId(DaoSupport.number(cursor, "uniqueId"));
        item.setRecordId(DaoSupport.text(cursor, "id"));
        item.setEventId(DaoSupport.text(cursor, "eventId"));
        item.setAddress(DaoSupport.text(cursor, "address"));
        item.setRegistrationNo(DaoSupport.text(cursor, "registrationNo"));
        item.setName(DaoSupport.text(cursor, "name"));
        item.setEventName(DaoSupport.text(cursor, "eventName"));
        item.setEmailId(DaoSupport.text(cursor, "emailId"));
        item.setMobileNo(DaoSupport.text(cursor, "mobileNo"));
        item.setImagePath(DaoSupport.text(cursor, "imagePath"));
        item.setCountry(DaoSupport.text(cursor, "country"));
        item.setPin(DaoSupport.text(cursor, "pin"));
        item.setCity(DaoSupport.text(cursor, "city"));
        item.setState(DaoSupport.text(cursor, "state"));
        item.setImageUrl(DaoSupport.text(cursor, "imageURL"));
        item.setOrganisationName(DaoSupport.text(cursor, "organisationName"));
        return item;
    }

    @Override
    public List<PersonalDetailsModel.PersonalDetails> getAll() {
        return DaoSupport.query(database, "SELECT * FROM PersonalDetails", PersonalDetailsDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<PersonalDetailsModel.PersonalDetails> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
