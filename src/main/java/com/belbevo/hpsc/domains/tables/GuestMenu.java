/*
 * Plain public fields with no accessors; sequence is held as a string rather than a number.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * One menu entry of the guest screens.
 */
public class GuestMenu {
    public int id;
    public String sequence;
    public String path;
    public String label;
}
