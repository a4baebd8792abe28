/*
 * Payment results are built only by the static pay, which copies the pending status pair into a
 * new instance. That pair is shared by every caller and every test.
 */
package com.airpay.airpaysdk_simplifiedotp;

import java.io.Serializable;

/**
 * Stand-in for the AirPay SDK's Transaction (a billing SDK, not served): the result of a payment,
 * holding what PaymentConfirmationActivity reads. No payment is ever made: pay answers unpaid
 * unless a test's own call to answerNext has set the next answer.
 */
public class Transaction implements Serializable {
    private static String nextStatus = "400", nextStatusMessage = "Failed";

    private String status, statusMessage, amount, merchantTransactionId;

    /** Sets the status and message the next pay answers with ("200", "Success" for paid). */
    public static void answerNext(String status, String statusMessage) {
        nextStatus = status;
        nextStatusMessage = statusMessage;
    }

    /** The result of paying amount for the order; then the answer goes back to unpaid. */
    public static Transaction pay(String orderId, String amount) {
        Transaction transaction = new Transaction();
        transaction.merchantTransactionId = orderId;
        transaction.amount = amount;
        transaction.status = nextStatus;
        transaction.statusMessage = nextStatusMessage;
        answerNext("400", "Failed");
        return transaction;
    }

    public String getSTATUS() {
        return status;
    }

    public String getSTATUSMSG() {
        return statusMessage;
    }

    public String getTRANSACTIONAMT() {
        return amount;
    }

    public String getMERCHANTTRANSACTIONID() {
        return merchantTransactionId;
    }

    /** No gateway signs the stand-in's answer. */
    public String getSECUREHASH() {
        return null;
    }
}
