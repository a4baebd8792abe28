/*
 * Pairs a string id with a name under the JSON keys id and name, with a getter and a setter for
 * each.
 */
package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

public class ConstantSpinnerBean {

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
