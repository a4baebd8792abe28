/*
 * The response list is private with a getter only. Each StudentData can also be built in code
 * through its two-argument constructor, which leaves admissionid null. selected is transient, so
 * Gson neither reads nor writes it: a deserialized student starts unselected, and the flag lives
 * only in memory.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * The students of the classes and groups asked for (OtherService.getStudentList).
 */
public class StudentDataResponse {
    private List<StudentData> data;

    public List<StudentData> getData() {
        return data;
    }

    /**
     * One student; the multi-select spinners also hand their picked entries back in this shape.
     */
    public static class StudentData {
        private String id;
        private String name;
        private String admissionid;
        private transient boolean selected;

        public StudentData(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAdmissionId() {
            return admissionid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
