/*
 * Declares the operations on stored student achievements: fetch all rows, remove all rows, and
 * insert a given list.
 */
package com.belbevo.hpsc.dao;

import com.belbevo.hpsc.domains.tables.AchievementStudent;

import java.util.List;

/**
 * Reads and writes the AchievementStudentData table.
 * AchievementDao_Impl runs the SQL.
 */
public interface AchievementDao {
    List<AchievementStudent.AchievementStudentData> getAll();

    void deleteAll();

    void insertAll(List<AchievementStudent.AchievementStudentData> list);
}
