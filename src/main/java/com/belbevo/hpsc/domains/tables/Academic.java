/*
 * Public fields with getters; isCurrent reads is_default, and uniqueId, an int separate from the
 * server id, has no getter.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * An academic year; is_default marks the current one.
 */
public class Academic {
    public int uniqueId;
    public int id;
    public String name;
    public boolean is_default;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public boolean isCurrent() {
        return is_default;
    }
}
