/*
 * count and domains are private, with getters and no setters. count is its own field, not derived
 * from the size of the list.
 */
package com.belbevo.hpsc.domains;

import com.belbevo.hpsc.domains.tables.Domain;

import java.util.List;

/**
 * The domains the look-up finds for a school code.
 */
public class MultipleDomain {
    private int count;
    private List<Domain> domains;

    public int getCount() {
        return count;
    }

    public List<Domain> getDomains() {
        return domains;
    }
}
