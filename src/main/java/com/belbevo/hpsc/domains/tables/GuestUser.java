/*
 * Plain public fields with no accessors; is_news is an int flag, not a boolean.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * The guest who registered on this device.
 */
public class GuestUser {
    public int id;
    public int is_news;
    public String name;
    public String email;
    public String mobile;
    public String interest;
}
