/*
 * Staff entries inherit every field of a student achievement and add only group_name, so code that
 * reads AchievementStudentData reads these too.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * The achievements of an academic year, as staff see them: each one with the group it was given to.
 */
public class AchievementListStaff {
    public List<AchievementStaffData> achievement_array;

    public static class AchievementStaffData extends AchievementStudent.AchievementStudentData {
        public String group_name;
    }
}
