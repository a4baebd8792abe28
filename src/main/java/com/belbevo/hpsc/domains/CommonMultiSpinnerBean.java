/*
 * Pairs a string id with a name under the JSON keys id and name, filled by Gson or by the two
 * setters; getId is the one getter.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

public class CommonMultiSpinnerBean {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;


    public String getId(){
      return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
