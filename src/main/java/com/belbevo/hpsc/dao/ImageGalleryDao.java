/*
 * Declares whole-table read, delete and batch insert for image gallery group rows, and a read of
 * the rows whose groupid equals the given tag. There is no per-group delete.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.ImageGalleryGroup;

import java.util.List;

/**
 * Reads and writes the ImageGallery table.
 * ImageGalleryDao_Impl runs the SQL.
 */
public interface ImageGalleryDao {
    List<ImageGalleryGroup.ImageGalleryGroupData> getAll();

    void deleteAll();

    void insertAll(List<ImageGalleryGroup.ImageGalleryGroupData> list);

    List<ImageGalleryGroup.ImageGalleryGroupData> getByTag(String tag);
}
