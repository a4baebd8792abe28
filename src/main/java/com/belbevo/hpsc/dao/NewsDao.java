/*
 * Whole-table access to news items: read all, clear all, or add a batch.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.NewsModel;

import java.util.List;

/**
 * Reads and writes the News table.
 * NewsDao_Impl runs the SQL.
 */
public interface NewsDao {
    List<NewsModel.News> getAll();

    void deleteAll();

    void insertAll(List<NewsModel.News> list);
}
