/*
 * Holds a fee account split into three lists (fees, fines and instalments), all sharing the
 * FeeDataInfo shape.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.ArrayList;

/**
 * The student's fee account as the server sends it; only the latest one is stored.
 */
public class FeeInfoDomain {
    public int id;
    public ArrayList<FeeDataInfo> feedata;
    public ArrayList<FeeDataInfo> finearray;
    public ArrayList<FeeDataInfo> feeinstallmentarray;
    public String date;

    /**
     * One fee, fine or instalment entry: what it is for, its amount and when it is due.
     */
    public static class FeeDataInfo {
        public String name;
        /**
         * Amount and due date stay strings; nothing here parses them for arithmetic or date
         * comparison.
         */
        public String amount;
        public String duedate;
    }
}
