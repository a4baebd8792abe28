/*
 * An outer holder with no fields of its own; the only content is the nested InspectionData row.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * Holds the inspections.
 */
public class Inspection {
    /**
     * One classroom inspection.
     */
    public static class InspectionData {
        public int uniqueId;
        public String inspection_date;
        public String inspection_name;
        public String teacher_name;
        public String inspection_type;
        public String remarks;
        public String teacher_code;
        /**
         * List state kept on the row. It has no accessor, so callers set and read it directly.
         */
        public boolean isSelected;
    }
}
