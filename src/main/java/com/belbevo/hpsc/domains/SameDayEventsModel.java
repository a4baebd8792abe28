package com.belbevo.hpsc.domains;

/**
 * One of the other events on a calendar day; the app reads none of its fields.
 */
public class SameDayEventsModel {

}
