/*
 * Declares three operations on Downloads.DownloadsData: load every stored entry, insert a list of
 * entries, and delete them all.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.Downloads;

import java.util.List;

/**
 * Reads and writes the DownloadsData table, implemented by DownloadsDao_Impl.
 */
public interface DownloadsDao {

    List<Downloads.DownloadsData> loadDownloads();

    void insertDownloads(List<Downloads.DownloadsData> list);

    void deleteDownloads();
}
