/*
 * Public fields only; subEventId is a string, while primaryId is an int.
 */
package com.belbevo.hpsc.domains;

/**
 * A sub-event the user has joined.
 */
public class SubEventData {
    public int primaryId;
    public String subEventId;
    public String subEventName;
}
