package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.User;

/**
 * The logged-in user when it is a student or parent; stored as a User row.
 */
public class Student extends User {

}
