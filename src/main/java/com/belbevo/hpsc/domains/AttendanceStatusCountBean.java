package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

/**
 * count is kept as the string received and must be parsed before any arithmetic.
 */
public class AttendanceStatusCountBean {

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private String count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }


}
