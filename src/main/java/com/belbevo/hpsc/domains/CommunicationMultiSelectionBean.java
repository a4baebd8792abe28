package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are package-private, so classes in com.belbevo.hpsc.domains can read them directly.
 * Gson uses the keys shown.
 */
public class CommunicationMultiSelectionBean {

    @SerializedName("communicationStudentName")
    String communicationStudentName;

    @SerializedName("communicationStudentId")
    String communicationStudentId;

    public void setCommunicationStudentName(String communicationStudentName) {
        this.communicationStudentName = communicationStudentName;
    }

    public void setCommunicationStudentId(String communicationStudentId) {
        this.communicationStudentId = communicationStudentId;
    }
}
