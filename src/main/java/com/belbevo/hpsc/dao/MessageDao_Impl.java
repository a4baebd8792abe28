/*
 * Persists MessageResponseModel.Message objects in the Message table and restores them, selecting
 * or deleting by tag or clearing everything. The constructor prepares an insertion adapter and two
 * DELETE statements, one filtered by type and one unfiltered, and keeps them for reuse. The list
 * of old communications cannot sit in a column as it is, so a static Converters instance turns it
 * into a string on the way in and back into a list in read. Every other field is copied one by one
 * through getters and setters.
 */
package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;

import java.util.List;

import static com.belbevo.hpsc.dao.DaoSupport.*;

/**
 * Hand-written DAO over the Message table; Room's processor does not run.
 * Inserts replace a row with the same key; a key of 0 lets SQLite number the new row.
 */
public class MessageDao_Impl implements MessageDao {
    private final RoomDatabase database;
    /**
     * One Converters object is shared by every instance of this class.
     */
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<MessageResponseModel.Message> insertionAdapter;
    private final SharedSQLiteStatement deleteByTagStatement;
    private final SharedSQLiteStatement deleteStatement;

    public MessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageResponseModel.Message>(database) {
            @Override
            public String createQuery() {
                // The backticks let the SQL keyword from serve as a column name, so keep them if
                // the list is edited. The twenty-two columns match bind indexes 1 to 22 in order.
                return "INSERT OR REPLACE INTO `Message`(`id`,`message`,`filepath`,`subject`,`filename`,`statusid`,`communicationid`,`from`,`date`,`from_img_path`,`creationdatetime`,`communicationstudentid`,`communicationteacherid`,`employeename`,`message_date`,`mobileno`,`from_name`,`from_code`,`message_to`,`old_communications`,`type`,`no_reply`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageResponseModel.Message item) {
                // The message id feeds the nullif placeholder: getMessageId 0 yields NULL, and any
                // other value picks the row it replaces.
                statement.bindLong(1, item.getMessageId());
                bindText(statement, 2, item.getMessage());
                bindText(statement, 3, item.getFilePath());
                bindText(statement, 4, item.getSubject());
                bindText(statement, 5, item.getFileName());
                // statusid and communicationid are bound as integers; every other plain field goes
                // in as text.
                statement.bindLong(6, item.getStatusId());
                statement.bindLong(7, item.getCommunicationId());
                bindText(statement, 8, item.getFrom());
                bindText(statement, 9, item.getDate());
                bindText(statement, 10, item.getFromImgPath());
                bindText(statement, 11, item.getCreationDateTime());
                bindText(statement, 12, item.getCommunicationStudentId());
                bindText(statement, 13, item.getCommunicationTeacherId());
                bindText(statement, 14, item.getEmployeeName());
                bindText(statement, 15, item.getMessageDate());
                bindText(statement, 16, item.getMobileNo());
                bindText(statement, 17, item.getFromName());
                bindText(statement, 18, item.getFromCode());
                bindText(statement, 19, item.getMessageTo());
                // old_communications holds the text produced by messageListToJson, and read
                // reverses it with jsonToMessageList, so the two converter methods must agree on
                // the format.
                bindText(statement, 20, CONVERTERS.messageListToJson(item.getOldCommunications()));
                bindText(statement, 21, item.getType());
                bindText(statement, 22, item.getNoReply());
            }
        };
        // Built once and reused; its single placeholder is filled with the tag on each deleteByTag
        // call.
        this.deleteByTagStatement = statement(database, "DELETE FROM Message WHERE type = ?");
        this.deleteStatement = statement(database, "DELETE FROM Message");
    }

    /**
     * Reads by column name; id, statusid and communicationid come back through number to mirror
     * the bindLong calls in bind.
     */
    private static MessageResponseModel.Message read(Cursor cursor) {
        MessageResponseModel.Message item = new MessageResponseModel.Message();
        item.setMessageId(number(cursor, "id"));
        item.setMessage(text(cursor, "message"));
        item.setFilePath(text(cursor, "filepath"));
        item.setSubject(text(cursor, "subject"));
        item.setFileName(text(cursor, "filename"));
        item.setStatusId(number(cursor, "statusid"));
        item.setCommunicationId(number(cursor, "communicationid"));
        item.setFrom(text(cursor, "from"));
        item.setDate(text(cursor, "date"));
        item.setFromImgPath(text(cursor, "from_img_path"));
        item.setCreationDateTime(text(cursor, "creationdatetime"));
        item.setCommunicationStudentId(text(cursor, "communicationstudentid"));
        item.setCommunicationTeacherId(text(cursor, "communicationteacherid"));
        item.setEmployeeName(text(cursor, "employeename"));
        item.setMessageDate(text(cursor, "message_date"));
        item.setMobileNo(text(cursor, "mobileno"));
        item.setFromName(text(cursor, "from_name"));
        item.setFromCode(text(cursor, "from_code"));
        item.setMessageTo(text(cursor, "message_to"));
        item.setOldCommunications(CONVERTERS.jsonToMessageList(text(cursor, "old_communications")));
        item.setType(text(cursor, "type"));
        item.setNoReply(text(cursor, "no_reply"));
        return item;
    }

    @Override
    public List<MessageResponseModel.Message> getByTag(String tag) {
        // The tag is matched against the type column, the same column bind fills from getType, so
        // an item stored with type "x" is found by getByTag("x"). Rows with a NULL type never
        // match.
        return queryRows(database, "SELECT * FROM Message WHERE type = ?", MessageDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        // Removes only the rows whose type equals tag; rows under other tags stay.
        execute(database, deleteByTagStatement, tag);
    }

    @Override
    public void deleteAll() {
        execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MessageResponseModel.Message> list) {
        insertRows(database, insertionAdapter, list);
    }
}
