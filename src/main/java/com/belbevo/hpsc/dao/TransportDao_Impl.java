/*
 * Maps Transport objects, which carry pickup and drop routes, stops, times, tracking links and
 * staff contact details, to and from a 21-column SQLite table. The constructor prepares the insert
 * adapter and the shared DELETE once, and getAll, deleteAll and insert run through the DaoSupport
 * helpers on the same RoomDatabase. insert wraps its single item in a one-element list so it takes
 * the same batch path as the other DAOs. Unlike them, the key is written exactly as given, with no
 * nullif, so the caller supplies it.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.domains.tables.Transport;

import java.util.Collections;
import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Transport table; Room's processor does not run.
 * Inserts replace the row with the same key, which the server gives.
 */
public class TransportDao_Impl implements TransportDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Transport> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public TransportDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Transport>(database) {
            @Override
            public String createQuery() {
                // Twenty-one columns take twenty-one plain placeholders; because uniqueId is not
                // wrapped in nullif, a uniqueId of 0 is stored as 0, and a second insert with 0
                // replaces that row rather than adding another.
                return "INSERT OR REPLACE INTO `Transport`(`uniqueId`,`pickup_tracking_url`,`drop_route`,`second_incharge_name`,`driver_name`,`conductor_contactno`,`drop_time`,`first_incharge_name`,`dropuprouteid`,`remarks`,`drop_tracking_url`,`drop_stop`,`pickuprouteid`,`conductor_name`,`pickup_stop`,`second_incharge_contactno`,`first_incharge_contactno`,`driver_contactno`,`pickup_route`,`pickup_time`,`seatno`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Transport item) {
                // Positions follow the INSERT column list, which is neither alphabetical nor
                // grouped; dropuprouteid is bound as a number at 9 while pickuprouteid is bound as
                // text at 13, so the two route ids keep different types.
                statement.bindLong(1, item.uniqueId);
                bindText(statement, 2, item.pickup_tracking_url);
                bindText(statement, 3, item.drop_route);
                bindText(statement, 4, item.second_incharge_name);
                bindText(statement, 5, item.driver_name);
                bindText(statement, 6, item.conductor_contactno);
                bindText(statement, 7, item.drop_time);
                bindText(statement, 8, item.first_incharge_name);
                statement.bindLong(9, item.dropuprouteid);
                bindText(statement, 10, item.remarks);
                bindText(statement, 11, item.drop_tracking_url);
                bindText(statement, 12, item.drop_stop);
                bindText(statement, 13, item.pickuprouteid);
                bindText(statement, 14, item.conductor_name);
                bindText(statement, 15, item.pickup_stop);
                bindText(statement, 16, item.second_incharge_contactno);
                bindText(statement, 17, item.first_incharge_contactno);
                bindText(statement, 18, item.driver_contactno);
                bindText(statement, 19, item.pickup_route);
                bindText(statement, 20, item.pickup_time);
                bindText(statement, 21, item.seatno);
            }
        };
        this.deleteStatement = statement(database, "DELETE FROM Transport");
    }

    private static Transport read(Cursor cursor) {
        Transport item = new Transport();
        item.uniqueId = number(cursor, "uniqueId");
        item.pickup_tracking_url = text(cursor, "pickup_tracking_url");
        item.drop_route = text(cursor, "drop_route");
        item.second_incharge_name = text(cursor, "second_incharge_name");
        item.driver_name = text(cursor, "driver_name");
        item.conductor_contactno = text(cursor, "conductor_contactno");
        item.drop_time = text(cursor, "drop_time");
        item.first_incharge_name = text(cursor, "first_incharge_name");
        // Read back as a number to match its bindLong in bind, while pickuprouteid below comes
        // back as text.
        item.dropuprouteid = number(cursor, "dropuprouteid");
        item.remarks = text(cursor, "remarks");
        item.drop_tracking_url = text(cursor, "drop_tracking_url");
        item.drop_stop = text(cursor, "drop_stop");
        item.pickuprouteid = text(cursor, "pickuprouteid");
        item.conductor_name = text(cursor, "conductor_name");
        item.pickup_stop = text(cursor, "pickup_stop");
        item.second_incharge_contactno = text(cursor, "second_incharge_contactno");
        item.first_incharge_contactno = text(cursor, "first_incharge_contactno");
        item.driver_contactno = text(cursor, "driver_contactno");
        item.pickup_route = text(cursor, "pickup_route");
        item.pickup_time = text(cursor, "pickup_time");
        item.seatno = text(cursor, "seatno");
        return item;
    }

    @Override
    public List<Transport> getAll() {
        return queryRows(database, "SELECT * FROM Transport", TransportDao_Impl::read);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insert(Transport item) {
        // Collections.singletonList gives an immutable one-item list, enough for insertRows to run
        // the adapter once; a null item is passed on inside the list rather than rejected here.
        insertRows(database, insertionAdapter, Collections.singletonList(item));
    }
}
