/*
 * Implements ImageGalleryDao with an insertion adapter, a reusable delete-all statement and a
 * static row mapper, all used through DaoSupport helpers. Each row holds one gallery group. Its
 * image list is kept in the images column as JSON, written with imageGalleryToJson and read back
 * with jsonToImageGallery. The other group fields are stored and read as plain text.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the ImageGallery table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class ImageGalleryDao_Impl implements ImageGalleryDao {
    private final RoomDatabase database;
    /**
     * Static so that the static read method can use it to decode the images column.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<ImageGalleryGroup.ImageGalleryGroupData> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public ImageGalleryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ImageGalleryGroup.ImageGalleryGroupData>(database) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL through nullif and gets a new key. A nonzero id, such as
                // 3, replaces the stored row with id 3.
                return "INSERT OR REPLACE INTO `ImageGallery`(`id`,`groupid`,`group_image`,`group_name`,`image_direct_url`,`images`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImageGalleryGroup.ImageGalleryGroupData item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.groupid);
                bindText(statement, 3, item.group_image);
                bindText(statement, 4, item.group_name);
                bindText(statement, 5, item.image_direct_url);
                // read decodes this same column with jsonToImageGallery, so the two converter
                // methods must agree on the JSON format.
                bindText(statement, 6, CONVERTERS.imageGalleryToJson(item.images));
            }
        };
        // Created once and reused by every deleteAll call.
        this.deleteStatement = statement(database, "DELETE FROM ImageGallery");
    }

    /**
     * Maps the cursor's current row by column name into a new group object. The nested images list
     * comes from decoding the images text.
     */
    private static ImageGalleryGroup.ImageGalleryGroupData read(Cursor cursor) {
        ImageGalleryGroup.ImageGalleryGroupData item = new ImageGalleryGroup.ImageGalleryGroupData();
        item.id = number(cursor, "id");
        item.groupid = text(cursor, "groupid");
        item.group_image = text(cursor, "group_image");
        item.group_name = text(cursor, "group_name");
        item.image_direct_url = text(cursor, "image_direct_url");
        item.images = CONVERTERS.jsonToImageGallery(text(cursor, "images"));
        return item;
    }

    @Override
    public List<ImageGalleryGroup.ImageGalleryGroupData> getAll() {
        return queryRows(database, "SELECT * FROM ImageGallery", ImageGalleryDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<ImageGalleryGroup.ImageGalleryGroupData> list) {
        insertRows(database, insertionAdapter, list);
    }

    @Override
    public List<ImageGalleryGroup.ImageGalleryGroupData> getByTag(String tag) {
        // getByTag filters on groupid rather than on a tag column. The tag string is bound to the
        // ?, not spliced into the SQL.
        return queryRows(database, "SELECT * FROM ImageGallery WHERE groupid = ?", ImageGalleryDao_Impl::read, tag);
    }
}
