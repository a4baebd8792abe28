package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.Homework;

import java.util.List;

/**
 * The server's homework list for a class and section.
 */
public class Assignment {
    private List<Homework> data;

    public List<Homework> getData() {
        return data;
    }
}
