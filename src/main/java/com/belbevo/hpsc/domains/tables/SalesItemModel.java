/*
 * An outer holder whose only content is the nested SalesItemData row. That row holds the item,
 * amount, receipt number and sale date, all strings apart from uniqueId.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * Holds the items sold.
 */
public class SalesItemModel {
    /**
     * One item sold to the user.
     */
    public static class SalesItemData {
        public int uniqueId;
        public String itemName;
        public String totalamount;
        public String receiptno;
        public String saleDate;
    }
}
