/*
 * Holds a JSON reply containing two task lists and defines the task record that Room stores. Gson
 * fills both lists from "assign_task_array" and "task_array" with the same MyAssignTaskData type.
 */
package com.belbevo.hpsc.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAssignTask {

    public List<MyAssignTaskData> getAssignTaskArray() {
        return assignTaskArray;
    }

    public List<MyAssignTaskData> getTaskArray() {
        return taskArray;
    }

    /**
     * Gson fills this list independently of taskArray. Its getter returns null when the key is
     * absent.
     */
    @SerializedName("assign_task_array")
    private List<MyAssignTaskData> assignTaskArray;

    @SerializedName("task_array")
    private List<MyAssignTaskData> taskArray;

    @Entity
    public static class MyAssignTaskData {

        /**
         * rowId is the Room key but has no SerializedName. Gson therefore only sets it from a JSON
         * key spelled exactly rowId; otherwise it stays 0 until setRowId is called, and rows
         * sharing a key collide in the table.
         */
        @PrimaryKey
        private int rowId;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        @SerializedName("taskno")
        private String taskNo;

        @SerializedName("status")
        private String status;

        @SerializedName("taskid")
        private String taskId;

        @SerializedName("taskname")
        private String taskName;

        @SerializedName("type")
        private String type;


    }
}
