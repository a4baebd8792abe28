/*
 * Wraps the list of forms. Each ConsentFormData has getters only for id and status, and its
 * heading, declaration, remark and version are public fields read directly.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * The school's consent forms, each with the status of the student's answer (pending until given).
 */
public class ConsentFormResponse {
    public List<ConsentFormData> consent_form_array;

    public static class ConsentFormData {
        public String id;
        public String heading;
        public String declaration;
        public String remark;
        public String version;
        public String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
