/*
 * Declares no members, so an Event instance carries no state.
 */
package com.belbevo.hpsc.domains;

public class Event {

}
