/*
 * Each item keeps its quantity as a string beside its unit, and nothing here parses it.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * The items asked for in one requisition.
 */
public class ItemDetailsInformationResponse {
    public List<ItemData> item_array;

    public static class ItemData {
        public String item_name;
        public String quantity;
        public String unit;
    }
}
