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

/**
 * Hand-written Room DAO over the Domain table (Room's processor does not run). Inserts replace a row
 * with the same key (the server's key).
 */
public class DomainDao_Impl implements DomainDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Domain> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteByTagStatement;

    public DomainDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Domain>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Domain`(`id`,`domain`,`projectid`,`forget_pwd_hide`,`type`,`completeList`,`schoolImages`,`playstore_packege_name`,`playstore_url`,`about_us`,`langitude`,`fb_url`,`school_name`,`website`,`middle_row_color`,`lattitude`,`header_color`,`text_color`,`instaUrl`,`twitterUrl`,`__school_code__`,`youtube_url`,`feetemplate`,`onlinepay_tnc_url`,`britannicaUrl`,`schedule_url`,`about_weburl`,`about_email`,`about_mobileno`,`confrence_address`,`confrence_date`,`confrence_title`,`google_locatin_vertual_tool`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Domain item) {
                SchoolDetail details = item.details != null ? item.details : new SchoolDetail();
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.domain);
                DaoSupport.bindText(statement, 3, item.projectid);
                statement.bindLong(4, item.forget_pwd_hide);
                DaoSupport.bindText(statement, 5, item.type);
                DaoSupport.bindText(statement, 6, item.completeList);
                DaoSupport.bindText(statement, 7, item.schoolImages);
                DaoSupport.bindText(statement, 8, details.playstore_packege_name);
                DaoSupport.bindText(statement, 9, details.playstore_url);
                DaoSupport.bindText(statement, 10, details.about_us);
                DaoSupport.bindText(statement, 11, details.langitude);
                DaoSupport.bindText(statement, 12, details.fb_url);
                DaoSupport.bindText(statement, 13, details.school_name);
                DaoSupport.bindText(statement, 14, details.website);
                DaoSupport.bindText(statement, 15, details.middle_row_color);
                DaoSupport.bindText(statement, 16, details.lattitude);
                DaoSupport.bindText(statement, 17, details.header_color);
                DaoSupport.bindText(statement, 18, details.text_color);
                DaoSupport.bindText(statement, 19, details.instaUrl);
                DaoSupport.bindText(statement, 20, details.twitterUrl);
                DaoSupport.bindText(statement, 21, details.__school_code__);
                DaoSupport.bindText(statement, 22, details.youtube_url);
                DaoSupport.bindText(statement, 23, details.feetemplate);
                DaoSupport.bindText(statement, 24, details.onlinepay_tnc_url);
                DaoSupport.bindText(statement, 25, details.britannicaUrl);
                DaoSupport.bindText(statement, 26, details.schedule_url);
                DaoSupport.bindText(statement, 27, details.about_weburl);
                DaoSupport.bindText(statement, 28, details.about_email);
                DaoSupport.bindText(statement, 29, details.about_mobileno);
                DaoSupport.bindText(statement, 30, details.confrence_address);
                DaoSupport.bindText(statement, 31, details.confrence_date);
                DaoSupport.bindText(statement, 32, details.confrence_title);
                DaoSupport.bindText(statement, 33, details.google_locatin_vertual_tool);
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Domain");
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM Domain WHERE type = ?");
    }

    private static Domain read(Cursor cursor) {
        Domain item = new Domain();
        item.details = new SchoolDetail();
        item.id = DaoSupport.number(cursor, "id");
        item.domain = DaoSupport.text(cursor, "domain");
        item.projectid = DaoSupport.text(cursor, "projectid");
        item.forget_pwd_hide = DaoSupport.number(cursor, "forget_pwd_hide");
        item.type = DaoSupport.text(cursor, "type");
        item.completeList = DaoSupport.text(cursor, "completeList");
        item.schoolImages = DaoSupport.text(cursor, "schoolImages");
        item.details.playstore_packege_name = DaoSupport.text(cursor, "playstore_packege_name");
        item.details.playstore_url = DaoSupport.text(cursor, "playstore_url");
        item.details.about_us = DaoSupport.text(cursor, "about_us");
        item.details.langitude = DaoSupport.text(cursor, "langitude");
        item.details.fb_url = DaoSupport.text(cursor, "fb_url");
        item.details.school_name = DaoSupport.text(cursor, "school_name");
        item.details.website = DaoSupport.text(cursor, "website");
        item.details.middle_row_color = DaoSupport.text(cursor, "middle_row_color");
        item.details.lattitude = DaoSupport.text(cursor, "lattitude");
        item.details.header_color = DaoSupport.text(cursor, "header_color");
        item.details.text_color = DaoSupport.text(cursor, "text_color");
        item.details.instaUrl = DaoSupport.text(cursor, "instaUrl");
        item.details.twitterUrl = DaoSupport.text(cursor, "twitterUrl");
        item.details.__school_code__ = DaoSupport.text(cursor, "__school_code__");
        item.details.youtube_url = DaoSupport.text(cursor, "youtube_url");
        item.details.feetemplate = DaoSupport.text(cursor, "feetemplate");
        item.details.onlinepay_tnc_url = DaoSupport.text(cursor, "onlinepay_tnc_url");
        item.details.britannicaUrl = DaoSupport.text(cursor, "britannicaUrl");
        item.details.schedule_url = DaoSupport.text(cursor, "schedule_url");
        item.details.about_weburl = DaoSupport.text(cursor, "about_weburl");
        item.details.about_email = DaoSupport.text(cursor, "about_email");
        item.details.about_mobileno = DaoSupport.text(cursor, "about_mobileno");
        item.details.confrence_address = DaoSupport.text(cursor, "confrence_address");
        item.details.confrence_date = DaoSupport.text(cursor, "confrence_date");
        item.details.confrence_title = DaoSupport.text(cursor, "confrence_title");
        item.details.google_locatin_vertual_tool = DaoSupport.text(cursor, "google_locatin_vertual_tool");
        return item;
    }

    @Override
    public List<Domain> getAll() {
        return DaoSupport.query(database, "SELECT * FROM Domain", DomainDao_Impl::read);
    }

    @Override
    public void insert(Domain item) {
        DaoSupport.insert(database, insertionAdapter, Collections.singletonList(item));
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }
}
