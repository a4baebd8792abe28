/*
 * Wraps the books issued to the user. Each LibraryData row holds the dates, accession number,
 * count, label and fine, with getters for the book name and the due and return dates.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * Holds the books issued to the user.
 */
public class Library {
    private List<LibraryData> data;

    public List<LibraryData> getData() {
        return data;
    }

    /**
     * One book issued to the user.
     */
    public static class LibraryData {
        public int id;
        public String bookname;
        public String issuedate;
        public String duedate;
        /**
         * All dates and the fine stay strings; nothing here parses or compares them.
         */
        public String returndate;
        public String accessionno;
        public String count;
        public String label;
        public String bookfine;

        public String getBookName() {
            return bookname;
        }

        public String getDueDate() {
            return duedate;
        }

        public String getReturnDate() {
            return returndate;
        }
    }
}
