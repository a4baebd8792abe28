/*
 * Wraps the subject_array list of a server reply; each entry holds a subject id and name as
 * strings, set by Gson since the entry class has only getters. The list is null when the key is
 * absent.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeSubjects {

    @SerializedName("subject_array")
    private List<EmployeeSubjectsData> subjectArray;

    public List<EmployeeSubjectsData> getSubjectArray() {
        return subjectArray;
    }

    public class EmployeeSubjectsData
    {
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;
    }
}
