/*
 * The list is private behind a getter with no setter, while each News item exposes public fields.
 * news_date stays a raw string and is not parsed here.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * Holds the news items.
 */
public class NewsModel {
    private List<News> data;

    public List<News> getData() {
        return data;
    }

    /**
     * One news item.
     */
    public static class News {
        public int uniqueId;
        public int id;
        public String news_date;
        public String file_path;
        public String description;
        public String subject;
        public String file_name;
    }
}
