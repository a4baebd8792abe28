/*
 * Plain public fields: two ids, the school's code and its server url.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * One school of the group and its address.
 */
public class VodafoneSchoolsItem {
    public int uniqueId;
    public int id;
    public String school_code;
    public String url;
}
