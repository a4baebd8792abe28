/*
 * An outer holder whose only content is the nested SyllabusData row: a syllabus file's
 * description, path, attachment name and subject.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * Holds the syllabus documents.
 */
public class Syllabus {
    /**
     * One syllabus document.
     */
    public static class SyllabusData {
        public int uniqueId;
        public int id;
        public String description;
        public String path;
        public String attachment_name;
        public String subject;
    }
}
