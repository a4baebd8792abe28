/*
 * isdefault is a string flag here, not a boolean.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A library book type; its id comes from the server.
 */
public class BookType {
    public int id;
    public String isdefault;
    public String typename;
}
