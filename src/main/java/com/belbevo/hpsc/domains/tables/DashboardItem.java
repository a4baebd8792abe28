/*
 * A dashboard tile row whose getters give its raw fields clearer names for callers: getKey reads
 * app_id and isRemoved reads is_hidden. The badge count is held only in memory.
 */
package com.belbevo.hpsc.domains.tables;

/**
 * A dashboard tile: app_id is its key, is_hidden removes it, and the tag it was saved under is kept
 * in type.
 */
public class DashboardItem {
    public int id;
    public String app_id;
    public String application_name;
    public boolean is_hidden;
    public String type;
    /**
     * A boxed Integer, so a reply without an icon code leaves it null rather than 0.
     */
    public Integer icon_code;
    public String icon_typeface;

    /** The badge count shown on the tile; not stored. */
    public int count;

    public String getKey() {
        return app_id;
    }

    public boolean isRemoved() {
        return is_hidden;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.type = tag;
    }
}
