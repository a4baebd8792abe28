package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.User;

/**
 * Adds no members. An Employee behaves exactly as a User.
 */
public class Employee extends User {

}
