package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;

import java.util.List;

/**
 * Hand-written Room DAO over the ImageGallery table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class ImageGalleryDao_Impl implements ImageGalleryDao {
    private final RoomDatabase database;
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<ImageGalleryGroup.ImageGalleryGroupData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ImageGalleryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ImageGalleryGroup.ImageGalleryGroupData>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ImageGallery`(`id`,`groupid`,`group_image`,`group_name`,`image_direct_url`,`images`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageGalleryGroup.ImageGalleryGroupData item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.groupid);
                DaoSupport.bindText(statement, 3, item.group_image);
                DaoSupport.bindText(statement, 4, item.group_name);
                DaoSupport.bindText(statement, 5, item.image_direct_url);
                DaoSupport.bindText(statement, 6, CONVERTERS.imageGalleryToJson(item.images));
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM ImageGallery");
    }

    private static ImageGalleryGroup.ImageGalleryGroupData read(Cursor cursor) {
        ImageGalleryGroup.ImageGalleryGroupData item = new ImageGalleryGroup.ImageGalleryGroupData();
        item.id = DaoSupport.number(cursor, "id");
        item.groupid = DaoSupport.text(cursor, "groupid");
        item.group_image = DaoSupport.text(cursor, "group_image");
        item.group_name = DaoSupport.text(cursor, "group_name");
        item.image_direct_url = DaoSupport.text(cursor, "image_direct_url");
        item.images = CONVERTERS.jsonToImageGallery(DaoSupport.text(cursor, "images"));
        return item;
    }

    @Override
    public List<ImageGalleryGroup.ImageGalleryGroupData> getAll() {
        return DaoSupport.query(database, "SELECT * FROM ImageGallery", ImageGalleryDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<ImageGalleryGroup.ImageGalleryGroupData> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }

    @Override
    public List<ImageGalleryGroup.ImageGalleryGroupData> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM ImageGallery WHERE groupid = ?", ImageGalleryDao_Impl::read, tag);
    }
}
