/*
 * Wraps the list of people allowed to collect a student. Each row pairs the attender's name,
 * relation, contacts and photo path with the student's name, enrolment number and profile id.
 */
package com.belbevo.hpsc.domains.tables;

import java.util.List;

/**
 * Holds the attenders of a student.
 */
public class StudentAttender {
    public List<StudentAttenderData> data;

    /**
     * One person who may collect the student.
     */
    public static class StudentAttenderData {
        public int id;
        public String imagepath;
        public String name;
        public String relationtypename;
        public String mobileno;
        public String emailid;
        public String date;
        public String enrollmentno;
        public String studentname;
        public String studentprofileid;
    }
}
