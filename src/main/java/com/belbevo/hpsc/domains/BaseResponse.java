/*
 * Reads only the status key of a server reply; Gson skips every other key.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
