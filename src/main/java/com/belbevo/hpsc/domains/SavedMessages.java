/*
 * Two public fields: an int key and the message text.
 */
package com.belbevo.hpsc.domains;

/**
 * A message text saved for reuse.
 */
public class SavedMessages {
    public int uniqueId;
    public String smsValue;
}
