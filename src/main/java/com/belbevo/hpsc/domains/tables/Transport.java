/*
 * Plain public fields describing the pickup and drop legs of the user's bus. Each leg has a route,
 * stop, time and tracking URL, alongside the driver, the conductor and two in-charges with their
 * contact numbers.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * The user's bus: routes, stops, times and crew. uniqueId comes from the server.
 */
public class Transport {
    public int uniqueId;
    public String pickup_tracking_url;
    public String drop_route;
    public String second_incharge_name;
    public String driver_name;
    public String conductor_contactno;
    public String drop_time;
    public String first_incharge_name;
    /**
     * dropuprouteid is an int while pickuprouteid is a String, so the two route ids cannot be
     * compared without converting one.
     */
    public int dropuprouteid;
    public String remarks;
    public String drop_tracking_url;
    public String drop_stop;
    public String pickuprouteid;
    public String conductor_name;
    public String pickup_stop;
    public String second_incharge_contactno;
    public String first_incharge_contactno;
    public String driver_contactno;
    public String pickup_route;
    public String pickup_time;
    public String seatno;
}
