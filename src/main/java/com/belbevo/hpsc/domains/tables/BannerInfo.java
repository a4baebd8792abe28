/*
 * Public fields; banner_id is a string, kept apart from the int id.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * One banner of the school's domain.
 */
public class BannerInfo {
    public int id;
    public String banner_id;
    public String domain_url;
}
