/*
 * Public fields with no getters. Every field is a string except the two int keys, so date, level
 * and position_no arrive unparsed, and uniqueId is separate from the server's id.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * Holds the achievement rows of a student.
 */
public class AchievementStudent {
    public List<AchievementStudentData> achievement_array;

    /**
     * One achievement of a student.
     */
    public static class AchievementStudentData {
        public int uniqueId;
        public int id;
        public String activity_date;
        public String activity_name;
        public String description;
        public String image_file_name;
        public String image_file_path;
        public String level;
        public String position_no;
    }
}
