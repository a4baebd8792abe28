package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.User;

/**
 * A User who is staff; the id an employee logs in as is the employee id.
 */
public class Employee extends User {

    public int getLoginId() {
        return employeeid;
    }
}
