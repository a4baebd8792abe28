/*
 * The chart pairs values by position: value i of each series belongs to label i of category_array.
 * Example: labels [Jan, Feb] and a series with values [10, 20] give Jan 10 and Feb 20.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.ArrayList;
import java.util.List;

/**
 * Fee figures for the admin chart: one series per category, over the labels of category_array.
 */
public class AdminFeeAdmissionArray {
    public int id;
    public ArrayList<String> category_array;
    public ArrayList<AdminFeeAdmissionArrayInfo> admission_array;

    public List<AdminFeeAdmissionArrayInfo> getFeeInfoList() {
        return admission_array;
    }

    public List<String> getLabels() {
        return category_array;
    }

    /**
     * One series of the chart: its label and one value per label of category_array.
     */
    public static class AdminFeeAdmissionArrayInfo {
        public String label;
        /**
         * Values stay strings, and nothing here checks that their count matches the labels.
         */
        public String[] values;

        public String getLabel() {
            return label;
        }

        public String[] getValues() {
            return values;
        }
    }
}
