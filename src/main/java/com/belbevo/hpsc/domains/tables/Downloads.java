/*
 * Wraps the list of downloadable documents returned by the server. Each DownloadsData item carries
 * its ids, display text, a file path and a web URL, with a plain getter and setter for every
 * field.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * The downloadable documents the server lists.
 */
public class Downloads {
    /**
     * Has no setter and is filled only by deserialization, so it stays null when the reply has no
     * data key.
     */
    private List<DownloadsData> data;

    public List<DownloadsData> getData() {
        return data;
    }

    /**
     * One downloadable document.
     */
    public static class DownloadsData {
        /**
         * uniqueId and id are separate values with separate setters; changing one never changes
         * the other.
         */
        private int uniqueId;
        private int id;
        private String description;
        private String path;
        private String name;
        /**
         * weburl and path are two separate locations for the document, and neither accessor builds
         * one from the other.
         */
        private String weburl;
        /**
         * Category and date are kept as the strings received; nothing here parses them.
         */
        private String downloadcategories;
        private String date;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }

        public String getDownloadcategories() {
            return downloadcategories;
        }

        public void setDownloadcategories(String downloadcategories) {
            this.downloadcategories = downloadcategories;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
