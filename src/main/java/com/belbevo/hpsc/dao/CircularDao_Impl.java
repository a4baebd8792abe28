/*
 * Stores CircularModel.Circular notices in the Circular table. Each attachment list is converted
 * to JSON text with a shared Converters instance on write and back to objects on read. The
 * constructor prepares an insertion adapter and a reusable delete-all statement. The public
 * methods pass these, or a fixed SELECT with the read mapper, to the DaoSupport helpers.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.CircularModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Circular table; Room's processor does not run.
 * Inserts replace the row with the same key, which the server gives.
 */
public class CircularDao_Impl implements CircularDao {
    private final RoomDatabase database;
    /**
     * The field is static so that the static read mapper and the adapter's bind use the same
     * converter without needing a DAO instance.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<CircularModel.Circular> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public CircularDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CircularModel.Circular>(database) {
            @Override
            public String createQuery() {
                // There is no nullif, so the id is bound as given. An id of 0 is a real key, and a
                // second circular with id 0 replaces the first instead of getting a new row.
                return "INSERT OR REPLACE INTO `Circular`(`id`,`description`,`name`,`path`,`filename`,`date`,`attachment_array`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CircularModel.Circular item) {
                statement.bindLong(1, item.id);
                bindText(statement, 2, item.description);
                bindText(statement, 3, item.name);
                bindText(statement, 4, item.path);
                bindText(statement, 5, item.filename);
                bindText(statement, 6, item.date);
                // The whole attachment list is stored in this one text column.
                // circularAttachmentsToJson and jsonToCircularAttachments must stay inverses of
                // each other so that read returns the list that was written.
                bindText(statement, 7, CONVERTERS.circularAttachmentsToJson(item.attachment_array));
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM Circular");
    }

    private static CircularModel.Circular read(Cursor cursor) {
        CircularModel.Circular item = new CircularModel.Circular();
        item.id = number(cursor, "id");
        item.description = text(cursor, "description");
        item.name = text(cursor, "name");
        item.path = text(cursor, "path");
        item.filename = text(cursor, "filename");
        item.date = text(cursor, "date");
        // Decodes the JSON written in bind with the converter's inverse method.
        item.attachment_array = CONVERTERS.jsonToCircularAttachments(text(cursor, "attachment_array"));
        return item;
    }

    @Override
    public List<CircularModel.Circular> getAll() {
        return queryRows(database, "SELECT * FROM Circular", CircularDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<CircularModel.Circular> list) {
        insertRows(database, insertionAdapter, list);
    }
}
