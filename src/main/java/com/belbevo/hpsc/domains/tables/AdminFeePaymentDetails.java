package com.belbevo.hpsc.domains.tables;

/**
 * Holds today's fee payments.
 */
public class AdminFeePaymentDetails {
    /**
     * One payment of today's fee collection.
     */
    public static class AdminFeePaymentDetailsInfo {
        public int id;
        public String amount;
        public String name;
    }
}
