package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.CircularModel;

import java.util.List;

/**
 * Hand-written Room DAO over the Circular table (Room's processor does not run). Inserts replace a row
 * with the same key (the server's key).
 */
public class CircularDao_Impl implements CircularDao {
    private final RoomDatabase database;
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<CircularModel.Circular> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public CircularDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CircularModel.Circular>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Circular`(`id`,`description`,`name`,`path`,`filename`,`date`,`attachment_array`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CircularModel.Circular item) {
                statement.bindLong(1, item.id);
                DaoSupport.bindText(statement, 2, item.description);
                DaoSupport.bindText(statement, 3, item.name);
                DaoSupport.bindText(statement, 4, item.path);
                DaoSupport.bindText(statement, 5, item.filename);
                DaoSupport.bindText(statement, 6, item.date);
                DaoSupport.bindText(statement, 7, CONVERTERS.circularAttachmentsToJson(item.attachment_array));
            }
        };
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Circular");
    }

    private static CircularModel.Circular read(Cursor cursor) {
        CircularModel.Circular item = new CircularModel.Circular();
        item.id = DaoSupport.number(cursor, "id");
        item.description = DaoSupport.text(cursor, "description");
        item.name = DaoSupport.text(cursor, "name");
        item.path = DaoSupport.text(cursor, "path");
        item.filename = DaoSupport.text(cursor, "filename");
        item.date = DaoSupport.text(cursor, "date");
        item.attachment_array = CONVERTERS.jsonToCircularAttachments(DaoSupport.text(cursor, "attachment_array"));
        return item;
    }

    @Override
    public List<CircularModel.Circular> getAll() {
        return DaoSupport.query(database, "SELECT * FROM Circular", CircularDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<CircularModel.Circular> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
