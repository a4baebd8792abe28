/*
 * A leave type row with an id, a name and a short name. Getters cover only id and name.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A leave type.
 */
public class LeaveType {
    public int uniqueId;
    public int id;
    public String name;
    public String short_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
