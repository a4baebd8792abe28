/*
 * An outer holder with no fields of its own. The visit data lives in the nested InfirmaryVisitData
 * class.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * Holds the infirmary visits.
 */
public class InfirmaryVisitModel {
    /**
     * One visit to the infirmary.
     */
    public static class InfirmaryVisitData {
        public int uniqueId;
        /**
         * id is a string here, unlike the int uniqueId beside it.
         */
        public String id;
        public String date;
        public String entry_time;
        public String reason;
        public String prescription;
        public String checked_by;
        public String medicine;
        public String remarks;
    }
}
