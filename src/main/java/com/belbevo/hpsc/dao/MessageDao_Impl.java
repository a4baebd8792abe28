package com.belbevo.hpsc.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.hpsc.database.Converters;
import com.belbevo.hpsc.domains.tables.MessageResponseModel;

import java.util.List;

/**
 * Hand-written Room DAO over the Message table (Room's processor does not run). Inserts replace a row
 * with the same key (nullif lets SQLite number a new row).
 */
public class MessageDao_Impl implements MessageDao {
    private final RoomDatabase database;
    private static final Converters CONVERTERS = new Converters();
    private final EntityInsertionAdapter<MessageResponseModel.Message> insertionAdapter;
    private final SharedSQLiteStatement deleteByTagStatement;
    private final SharedSQLiteStatement deleteStatement;

    public MessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageResponseModel.Message>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Message`(`id`,`message`,`filepath`,`subject`,`filename`,`statusid`,`communicationid`,`from`,`date`,`from_img_path`,`creationdatetime`,`communicationstudentid`,`communicationteacherid`,`employeename`,`message_date`,`mobileno`,`from_name`,`from_code`,`message_to`,`old_communications`,`type`,`no_reply`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageResponseModel.Message item) {
                statement.bindLong(1, item.getMessageId());
                DaoSupport.bindText(statement, 2, item.getMessage());
                DaoSupport.bindText(statement, 3, item.getFilePath());
                DaoSupport.bindText(statement, 4, item.getSubject());
                DaoSupport.bindText(statement, 5, item.getFileName());
                statement.bindLong(6, item.getStatusId());
                statement.bindLong(7, item.getCommunicationId());
                DaoSupport.bindText(statement, 8, item.getFrom());
                DaoSupport.bindText(statement, 9, item.getDate());
                DaoSupport.bindText(statement, 10, item.getFromImgPath());
                DaoSupport.bindText(statement, 11, item.getCreationDateTime());
                DaoSupport.bindText(statement, 12, item.getCommunicationStudentId());
                DaoSupport.bindText(statement, 13, item.getCommunicationTeacherId());
                DaoSupport.bindText(statement, 14, item.getEmployeeName());
                DaoSupport.bindText(statement, 15, item.getMessageDate());
                DaoSupport.bindText(statement, 16, item.getMobileNo());
                DaoSupport.bindText(statement, 17, item.getFromName());
                DaoSupport.bindText(statement, 18, item.getFromCode());
                DaoSupport.bindText(statement, 19, item.getMessageTo());
                DaoSupport.bindText(statement, 20, CONVERTERS.messageListToJson(item.getOldCommunications()));
                DaoSupport.bindText(statement, 21, item.getType());
                DaoSupport.bindText(statement, 22, item.getNoReply());
            }
        };
        this.deleteByTagStatement = DaoSupport.statement(database, "DELETE FROM Message WHERE type = ?");
        this.deleteStatement = DaoSupport.statement(database, "DELETE FROM Message");
    }

    private static MessageResponseModel.Message read(Cursor cursor) {
        MessageResponseModel.Message item = new MessageResponseModel.Message();
        item.setMessageId(DaoSupport.number(cursor, "id"));
        item.setMessage(DaoSupport.text(cursor, "message"));
        item.setFilePath(DaoSupport.text(cursor, "filepath"));
        item.setSubject(DaoSupport.text(cursor, "subject"));
        item.setFileName(DaoSupport.text(cursor, "filename"));
        item.setStatusId(DaoSupport.number(cursor, "statusid"));
        item.setCommunicationId(DaoSupport.number(cursor, "communicationid"));
        item.setFrom(DaoSupport.text(cursor, "from"));
        item.setDate(DaoSupport.text(cursor, "date"));
        item.setFromImgPath(DaoSupport.text(cursor, "from_img_path"));
        item.setCreationDateTime(DaoSupport.text(cursor, "creationdatetime"));
        item.setCommunicationStudentId(DaoSupport.text(cursor, "communicationstudentid"));
        item.setCommunicationTeacherId(DaoSupport.text(cursor, "communicationteacherid"));
        item.setEmployeeName(DaoSupport.text(cursor, "employeename"));
        item.setMessageDate(DaoSupport.text(cursor, "message_date"));
        item.setMobileNo(DaoSupport.text(cursor, "mobileno"));
        item.setFromName(DaoSupport.text(cursor, "from_name"));
        item.setFromCode(DaoSupport.text(cursor, "from_code"));
        item.setMessageTo(DaoSupport.text(cursor, "message_to"));
        item.setOldCommunications(CONVERTERS.jsonToMessageList(DaoSupport.text(cursor, "old_communications")));
        item.setType(DaoSupport.text(cursor, "type"));
        item.setNoReply(DaoSupport.text(cursor, "no_reply"));
        return item;
    }

    @Override
    public List<MessageResponseModel.Message> getByTag(String tag) {
        return DaoSupport.query(database, "SELECT * FROM Message WHERE type = ?", MessageDao_Impl::read, tag);
    }

    @Override
    public void deleteByTag(String tag) {
        DaoSupport.execute(database, deleteByTagStatement, tag);
    }

    @Override
    public void deleteAll() {
        DaoSupport.execute(database, deleteStatement);
    }

    @Override
    public void insertAll(List<MessageResponseModel.Message> list) {
        DaoSupport.insert(database, insertionAdapter, list);
    }
}
