/*
 * Wraps the list of fee receipts returned by the server. Each FeeReceiptData has a getter and
 * setter for every field, and two fields map snake_case JSON keys to camelCase Java names.
 */
package com.belbevo.hpsc.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fee receipts the server lists.
 */
public class FeeReceiptModel {
    /**
     * Has no setter and is set only by deserialization, so it is null when the reply lacks a data
     * key.
     */
    private List<FeeReceiptData> data;

    public List<FeeReceiptData> getData() {
        return data;
    }

    /**
     * One fee receipt.
     */
    public static class FeeReceiptData {
        private int uniqueId;
        private String date;
        /**
         * Kept as the received string, so any number format from the server reaches callers
         * unchanged.
         */
        @SerializedName("payable_amount")
        private String payableAmount;
        private String paymenttype;
        /**
         * Without this annotation the field would not match receipt_print_path and would stay null
         * after parsing.
         */
        @SerializedName("receipt_print_path")
        private String receiptPrintPath;
        private String receiptno;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getPaymenttype() {
            return paymenttype;
        }

        public void setPaymenttype(String paymenttype) {
            this.paymenttype = paymenttype;
        }

        public String getReceiptPrintPath() {
            return receiptPrintPath;
        }

        public void setReceiptPrintPath(String receiptPrintPath) {
            this.receiptPrintPath = receiptPrintPath;
        }

        public String getReceiptno() {
            return receiptno;
        }

        public void setReceiptno(String receiptno) {
            this.receiptno = receiptno;
        }
    }
}
