package com.belbevo.hpsc.domains.tables;

/**
 * Holds the achievement rows of a student.
 */
public class AchievementStudent {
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
