/*
 * circulars is public and also has a getter, so both paths reach the same list. Each Circular
 * keeps its date and path as strings, and attachment_array is a concrete ArrayList of empty
 * attachment entries.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.ArrayList;
import java.util.List;

/**
 * The circulars the server lists.
 */
public class CircularModel {
    public List<Circular> circulars;

    public List<Circular> getCirculars() {
        return circulars;
    }

    /**
     * One circular; its id comes from the server.
     */
    public static class Circular {
        public int id;
        public String description;
        public String name;
        public String path;
        public String filename;
        public String date;
        public ArrayList<AttachmentArray> attachment_array;

        /**
         * One attached file of a circular; the app reads none of its fields.
         */
        public static class AttachmentArray {
        }
    }
}
