/*
 * Nests two classes that, like the outer one, declare no fields or methods.
 */
package com.belbevo.hpsc.domains;

public class BusStopData {

    public static class BusStopDataDetails
    {
        public static class StudentDetails{
        }
    }
}
