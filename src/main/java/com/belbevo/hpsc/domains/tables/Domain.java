/*
 * One school's server entry. getBaseUrl exposes the domain field and getSchoolDetail the nested
 * settings object.
 */
package com.belbevo.hpsc.domains.tables;

import com.belbevo.hpsc.domains.SchoolDetail;

/**
 * A school's domain: domain is the base URL of its server, details the school's own settings. id
 * comes from the server.
 */
public class Domain {
    public int id;
    public String domain;
    public String projectid;
    public int forget_pwd_hide;
    public String type;
    public String completeList;
    public String schoolImages;

    public SchoolDetail details;

    public String getBaseUrl() {
        return domain;
    }

    public SchoolDetail getSchoolDetail() {
        return details;
    }
}
