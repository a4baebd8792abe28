/*
 * Adds no members to Login, so it holds exactly what Login holds.
 */
package com.belbevo.hpsc.domains;

public class AdminLogin extends Login{

}
