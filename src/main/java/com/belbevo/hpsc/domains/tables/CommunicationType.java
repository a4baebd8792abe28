/*
 * One row of either of two lists that share this shape. Types use name and id, and maps use label
 * and key. getCategory returns the tag that setTag stored, so callers can tell which kind a row
 * is.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A communication type (name, id) or a communication map (label, key); the tag, COMMUNICATION_TYPE
 * or COMMUNICATION_MAP, is kept in type.
 */
public class CommunicationType {
    public int uniqueId;
    public int id;
    public String name;
    public String label;
    public String key;
    public String type;

    public String getCategory() {
        return type;
    }

    public String getTypeName() {
        return name;
    }

    public int getTypeId() {
        return id;
    }

    public String getMapName() {
        return label;
    }

    /**
     * Returns key as a String, unlike getTypeId, which returns the int id.
     */
    public String getMapId() {
        return key;
    }

    public void setTag(String tag) {
        this.type = tag;
    }
}
