/*
 * Plain holder with public fields; each payment keeps its amount as a string beside a name and an
 * int id.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * Holds today's fee payments.
 */
public class AdminFeePaymentDetails {
    public List<AdminFeePaymentDetailsInfo> data;

    /**
     * One payment of today's fee collection.
     */
    public static class AdminFeePaymentDetailsInfo {
        public int id;
        public String amount;
        public String name;
    }
}
