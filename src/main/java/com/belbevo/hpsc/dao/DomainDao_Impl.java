/*
 * Saves a Domain as one flat row by spreading its nested SchoolDetail over columns of its own, and
 * rebuilds that nesting when reading. bind writes the Domain's own fields first and the
 * SchoolDetail fields after them, and read looks up the same set of columns by name. The insert,
 * the full delete and the delete by type each run in their own transaction through the DaoSupport
 * helpers. The insert adapter and both DELETE statements are created once in the constructor.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.SchoolDetail;
import com.belbevo.hpsc.domains.tables.Domain;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Domain table; Room's processor does not run.
 * Inserts replace the row with the same key, which the server gives.
 */
public class DomainDao_Impl implements DomainDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Domain> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Prepared once with a type = ? filter, and deleteByTag binds the tag again for each call.
     */
    private final SharedSQLiteStatement deleteByTagStatement;

    public DomainDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Domain>(database) {
            @Override
            public String createQuery() {
                // 33 columns against 33 placeholders: 7 for the Domain's own fields and 26 for
                // SchoolDetail. Unlike the other tables there is no nullif, so an id of 0 is
                // stored as 0 rather than becoming NULL. A new column needs this list, the
                // placeholder count, bind and read changed together.
                return "INSERT OR REPLACE INTO `Domain`(`id`,`domain`,`projectid`,`forget_pwd_hide`,`type`,`completeList`,`schoolImages`,`playstore_packege_name`,`playstore_url`,`about_us`,`langitude`,`fb_url`,`school_name`,`website`,`middle_row_color`,`lattitude`,`header_color`,`text_color`,`instaUrl`,`twitterUrl`,`__school_code__`,`youtube_url`,`feetemplate`,`onlinepay_tnc_url`,`britannicaUrl`,`schedule_url`,`about_weburl`,`about_email`,`about_mobileno`,`confrence_address`,`confrence_date`,`confrence_title`,`google_locatin_vertual_tool`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Domain item) {
                // A Domain without details still produces a full row. A fresh SchoolDetail is used
                // instead, its fields supply columns 8 to 33, and bind never dereferences null.
                SchoolDetail details = item.details != null ? item.details : new SchoolDetail();
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.domain);
                bindText(statement, 3, item.projectid);
                // Stored as an integer. read gets it back through number, so a NULL in this column
                // comes back as 0.
                statement.bindLong(4, item.forget_pwd_hide);
                bindText(statement, 5, item.type);
                bindText(statement, 6, item.completeList);
                bindText(statement, 7, item.schoolImages);
                // From here on, each index equals the column's position in createQuery's list.
                // Shifting one index would store every later value under the wrong column.
                bindText(statement, 8, details.playstore_packege_name);
                bindText(statement, 9, details.playstore_url);
                bindText(statement, 10, details.about_us);
                bindText(statement, 11, details.langitude);
                bindText(statement, 12, details.fb_url);
                bindText(statement, 13, details.school_name);
                bindText(statement, 14, details.website);
                bindText(statement, 15, details.middle_row_color);
                bindText(statement, 16, details.lattitude);
                bindText(statement, 17, details.header_color);
                bindText(statement, 18, details.text_color);
                bindText(statement, 19, details.instaUrl);
                bindText(statement, 20, details.twitterUrl);
                bindText(statement, 21, details.__school_code__);
                bindText(statement, 22, details.youtube_url);
                bindText(statement, 23, details.feetemplate);
                bindText(statement, 24, details.onlinepay_tnc_url);
                bindText(statement, 25, details.britannicaUrl);
                bindText(statement, 26, details.schedule_url);
                bindText(statement, 27, details.about_weburl);
                bindText(statement, 28, details.about_email);
                bindText(statement, 29, details.about_mobileno);
                bindText(statement, 30, details.confrence_address);
                bindText(statement, 31, details.confrence_date);
                bindText(statement, 32, details.confrence_title);
                bindText(statement, 33, details.google_locatin_vertual_tool);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM Domain");
        this.deleteByTagStatement = statement(database, "DELETE FROM Domain WHERE type = ?");
    }

    private static Domain read(Cursor cursor) {
        Domain item = new Domain();
        // details is always created, so a Domain read back never has null details, even when every
        // SchoolDetail column is NULL. A Domain saved with null details therefore comes back with
        // a non-null one.
        item.details = new SchoolDetail();
        // Every lookup is by name, under the same names bind wrote to, so the order of SELECT *
        // does not matter and a missing column throws.
        item.id = number(cursor, "id");
        item.domain = text(cursor, "domain");
        item.projectid = text(cursor, "projectid");
        item.forget_pwd_hide = number(cursor, "forget_pwd_hide");
        item.type = text(cursor, "type");
        item.completeList = text(cursor, "completeList");
        item.schoolImages = text(cursor, "schoolImages");
        item.details.playstore_packege_name = text(cursor, "playstore_packege_name");
        item.details.playstore_url = text(cursor, "playstore_url");
        item.details.about_us = text(cursor, "about_us");
        item.details.langitude = text(cursor, "langitude");
        item.details.fb_url = text(cursor, "fb_url");
        item.details.school_name = text(cursor, "school_name");
        item.details.website = text(cursor, "website");
        item.details.middle_row_color = text(cursor, "middle_row_color");
        item.details.lattitude = text(cursor, "lattitude");
        item.details.header_color = text(cursor, "header_color");
        item.details.text_color = text(cursor, "text_color");
        item.details.instaUrl = text(cursor, "instaUrl");
        item.details.twitterUrl = text(cursor, "twitterUrl");
        item.details.__school_code__ = text(cursor, "__school_code__");
        item.details.youtube_url = text(cursor, "youtube_url");
        item.details.feetemplate = text(cursor, "feetemplate");
        item.details.onlinepay_tnc_url = text(cursor, "onlinepay_tnc_url");
        item.details.britannicaUrl = text(cursor, "britannicaUrl");
        item.details.schedule_url = text(cursor, "schedule_url");
        item.details.about_weburl = text(cursor, "about_weburl");
        item.details.about_email = text(cursor, "about_email");
        item.details.about_mobileno = text(cursor, "about_mobileno");
        item.details.confrence_address = text(cursor, "confrence_address");
        item.details.confrence_date = text(cursor, "confrence_date");
        item.details.confrence_title = text(cursor, "confrence_title");
        item.details.google_locatin_vertual_tool = text(cursor, "google_locatin_vertual_tool");
        return item;
    }

    @Override
    public List<Domain> getAll() {
        return queryRows(database, "SELECT * FROM Domain", DomainDao_Impl::read);
    }

    @Override
    public void insert(Domain item) {
        // Runs as a one-row batch in its own transaction. An item with an id already stored
        // replaces that row.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void deleteByTag(String tag) {
        // Deletes the rows whose type equals tag. Rows with a NULL type, and any call with a null
        // tag, are never matched.
        execute(database, deleteByTagStatement, tag);
    }
}
