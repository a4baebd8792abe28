/*
 * Holds the JSON reply that carries message lists and defines the message record kept on the
 * device. Gson fills the two top-level lists from the keys "comunicationdata" and "sms_array", and
 * both lists use the same Message type. Each Message is also a Room table row keyed by its server
 * id. It can be passed between Android components as a Parcel, where the constructor that reads
 * the Parcel must consume fields in exactly the order writeToParcel produces them.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This outer class is not a Room entity. It only exposes the lists Gson fills, so each getter
 * returns null when its key is missing from the reply.
 */
public class MessageResponseModel {
    public List<Message> getCommunicationData() {
        return communicationData;
    }

    /**
     * Gson matches this key character for character, so the server spelling must be kept here even
     * though the Java field name differs.
     */
    @SerializedName("comunicationdata")
    private List<Message> communicationData;

    /**
     * Gson fills this list independently of communicationData, so a reply may carry either list,
     * both or neither.
     */
    @SerializedName("sms_array")
    private List<Message> smsArray;

    public List<Message> getSmsArray() {
        return smsArray;
    }

    /**
     * Each instance is one row in a Room table named after the class. The same instance also
     * travels through Parcels, so a new persisted field normally needs a Gson key, an accessor and
     * matching lines in both writeToParcel and the Parcel constructor.
     */
    @Entity
    public static class Message implements Parcelable {

        public String getNoReply() {
            return noReply;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public void setNoReply(String noReply) {
            this.noReply = noReply;
        }

        public void setOldCommunications(ArrayList<MessageData> oldCommunications) {
            this.oldCommunications = oldCommunications;
        }

        public ArrayList<MessageData> getOldCommunications() {
            return oldCommunications;
        }

        public void setCommunicationId(int communicationId) {
            this.communicationId = communicationId;
        }


        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only case the flag bits
         * of describeContents report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getType() {
            return type;
        }

        /**
         * The server "id" doubles as the Room key. Two messages that arrive with the same id
         * therefore map to one row, and an id missing from the JSON leaves the key at 0.
         */
        @PrimaryKey
        @SerializedName("id")
        private int messageId;

        /**
         * The public no-argument constructor lets Gson and Room build an empty instance and then
         * set fields one by one.
         */
        public Message() {
        }

        @SerializedName("message")
        private String message;

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @SerializedName("filepath")
        private String filePath;

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }

        @SerializedName("subject")
        private String subject;

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubject() {
            return subject;
        }

        @SerializedName("filename")
        private String fileName;

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        @SerializedName("from")
        private String from;

        /**
         * This is an int, so Gson needs a numeric JSON value. When the key is absent the value
         * stays 0, which cannot be told apart from a real status of 0.
         */
        @SerializedName("statusid")
        private int statusId;

        public void setFrom(String from) {
            this.from = from;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCommunicationId() {
            return communicationId;
        }

        @SerializedName("date")
        private String date;

        @SerializedName("communicationid")
        private int communicationId;

        public void setFromImgPath(String fromImgPath) {
            this.fromImgPath = fromImgPath;
        }

        public String getFrom() {
            return from;
        }

        public void setCreationDateTime(String creationDateTime) {
            this.creationDateTime = creationDateTime;
        }

        public String getDate() {
            return date;
        }

        public void setCommunicationStudentId(String communicationStudentId) {
            this.communicationStudentId = communicationStudentId;
        }

        public String getFromImgPath() {
            return fromImgPath;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getCreationDateTime() {
            return creationDateTime;
        }

        public void setCommunicationTeacherId(String communicationTeacherId) {
            this.communicationTeacherId = communicationTeacherId;
        }

        @SerializedName("from_img_path")
        private String fromImgPath;

        public String getCommunicationStudentId() {
            return communicationStudentId;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        @SerializedName("creationdatetime")
        private String creationDateTime;

        public String getEmployeeName() {
            return employeeName;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public String getCommunicationTeacherId() {
            return communicationTeacherId;
        }

        public void setMessageTo(String messageTo) {
            this.messageTo = messageTo;
        }

        public int getMessageId() {
            return messageId;
        }


        @SerializedName("communicationstudentid")
        private String communicationStudentId;

        public String getFromName() {
            return fromName;
        }

        public String getFromCode() {
            return fromCode;
        }

        public String getMessageTo() {
            return messageTo;
        }

        @SerializedName("employeename")
        private String employeeName;

        @SerializedName("communicationteacherid")
        private String communicationTeacherId;

        @SerializedName("type")
        private String type;

        @SerializedName("mobileno")
        private String mobileNo;

        @SerializedName("message_date")
        private String messageDate;

        @SerializedName("from_name")
        private String fromName;

        @SerializedName("from_code")
        private String fromCode;

        @SerializedName("message_to")
        private String messageTo;

        /**
         * Android finds this field by the exact name CREATOR when it rebuilds a Message from a
         * Parcel. newArray only allocates slots, and every element starts as null.
         */
        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };

        @SerializedName("no_reply")
        private String noReply;

        /**
         * Gson builds this nested list from "old_communications". For Parcels, MessageData must
         * supply its own CREATOR, which the constructor below passes to createTypedArrayList.
         */
        @SerializedName("old_communications")
        private ArrayList<MessageData> oldCommunications;

        /**
         * A Parcel carries no field names, so values are read strictly by position. For example,
         * messageId is read first with readInt because writeToParcel writes it first with
         * writeInt. If statusId and communicationId were swapped on only one side, each would
         * receive the other's number.
         */
        protected Message(Parcel in) {
            messageId = in.readInt();
            message = in.readString();
            filePath = in.readString();
            subject = in.readString();
            fileName = in.readString();
            statusId = in.readInt();
            communicationId = in.readInt();
            from = in.readString();
            date = in.readString();
            fromImgPath = in.readString();
            creationDateTime = in.readString();
            communicationStudentId = in.readString();
            communicationTeacherId = in.readString();
            employeeName = in.readString();
            type = in.readString();
            mobileNo = in.readString();
            messageDate = in.readString();
            fromName = in.readString();
            fromCode = in.readString();
            messageTo = in.readString();
            noReply = in.readString();
            // The nested list is read last because writeToParcel writes it last. A list written as
            // null comes back as null rather than empty.
            oldCommunications = in.createTypedArrayList(MessageData.CREATOR);
        }

        /**
         * Writes three ints and the strings in one fixed sequence that the Parcel constructor
         * mirrors exactly. Any field added here must be read back at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(messageId);
            dest.writeString(message);
            dest.writeString(filePath);
            dest.writeString(subject);
            dest.writeString(fileName);
            dest.writeInt(statusId);
            dest.writeInt(communicationId);
            dest.writeString(from);
            dest.writeString(date);
            dest.writeString(fromImgPath);
            dest.writeString(creationDateTime);
            dest.writeString(communicationStudentId);
            dest.writeString(communicationTeacherId);
            dest.writeString(employeeName);
            dest.writeString(type);
            dest.writeString(mobileNo);
            dest.writeString(messageDate);
            dest.writeString(fromName);
            dest.writeString(fromCode);
            dest.writeString(messageTo);
            dest.writeString(noReply);
            // writeTypedList delegates each element's encoding to MessageData's own writeToParcel.
            dest.writeTypedList(oldCommunications);
        }
    }
}
