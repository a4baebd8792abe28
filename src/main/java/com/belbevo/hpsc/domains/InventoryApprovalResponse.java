/*
 * Wraps the pending requisitions. Each InventoryApprovalData keeps every field as a string,
 * including date and status, and has getters only for id and status; the rest are public.
 */
package com.belbevo.hpsc.domains;

import java.util.List;

/**
 * The requisitions awaiting an employee's approval.
 */
public class InventoryApprovalResponse {
    public List<InventoryApprovalData> requisition_array;

    public static class InventoryApprovalData {
        public String id;
        public String requisition_no;
        public String type;
        public String requested_by;
        public String date;
        public String status;
        public String remarks;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
