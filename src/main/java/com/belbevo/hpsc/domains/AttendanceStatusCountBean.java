package com.belbevo.hpsc.domains;

import com.google.gson.annotations.SerializedName;

/**
 * count is kept as the string received and must be parsed before any arithmetic. id is what the
 * next, narrower query of the drill-down takes (a status, class, section or student id).
 */
public class AttendanceStatusCountBean {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private String count;

    public String getId() {
        return id;
    }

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
