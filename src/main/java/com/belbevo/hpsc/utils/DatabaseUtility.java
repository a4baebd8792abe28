/*
 * Holds one shared string key whose value equals its own name.
 */
package com.belbevo.hpsc.utils;

/**
 * Keys under which DatabaseOperations hands on the results of its count queries.
 */
public class DatabaseUtility {
    public static final String JOINED_SUB_EVENT_LIST = "JOINED_SUB_EVENT_LIST";
}
