/*
 * Connects an approvals screen to AlertAndApprovalModel and answers display questions from the
 * model's loaded approval list. Construction starts loading approvals at once; results come back
 * through onValue and onValueWithKey, which pass them to the listener given by setListener, so
 * that listener has to be set before the model replies. Status text, status icon and spinner
 * labels are derived by scanning model.getApprovals for an id match that ignores case.
 */
package com.belbevo.hpsc.presenter;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.InventoryApprovalResponse;
import com.belbevo.hpsc.model.AlertAndApprovalModel;
import com.belbevo.hpsc.utils.Listeners;

import java.util.ArrayList;
import java.util.List;

public class AlertAndApprovalPresenter implements Listeners.CommonListener {
    private Context context;
    private Listeners.CommonListener listener;

    private String cachedId;
    private AlertAndApprovalModel model;
    /**
     * -1 means no entry has matched yet; only extractTitlesAndSelect changes it.
     */
    private int selectedIndex = -1;
    /**
     * Keeps instances from being built without a context and model.
     */
    private AlertAndApprovalPresenter() {
    }
    public AlertAndApprovalPresenter(Context context) {
        this.context = context;
        model = new AlertAndApprovalModel(context);
        model.setListener(this);
        loadApprovals(context);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


    public void loadApprovals(Context context) {
        model.loadApprovals(context);
    }


    public void fetchRequisitionItems(Context context, String requisitionId) {
        model.fetchRequisitionItems(requisitionId);
    }


    public void submitApproval(Context context, String id, String remark) {
        model.submitApproval(id, remark);
    }


    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(Object value) {
        listener.onValue(value);
    }

    public void updateApproval(String id, String statusId, String remark, String date, String signature) {
        model.updateApproval(id, statusId, remark, date, signature);
    }

    @Override
    public void onValueWithKey(Object value, Object key) {
        listener.onValueWithKey(value, key);
    }


    /**
     * Caches the login id as text on first call; the context argument is not used.
     */
    public String getCachedId(Context context) {
        if (cachedId == null) {
            return cachedId = String.valueOf(model.getUser().getLoginId());
        } else {
            return cachedId;
        }
    }

    /**
     * Returns the status of the first approval whose id equals approvalId ignoring case, or an
     * empty string when the list is null or nothing matches.
     */
    public String getApprovalStatus(String approvalId) {
        String status = "";
        List<InventoryApprovalResponse.InventoryApprovalData> inventoryData = model.getApprovals();
        if (inventoryData != null) {
            for (InventoryApprovalResponse.InventoryApprovalData data : inventoryData) {
                if (data.getId().equalsIgnoreCase(approvalId)) {
                    status = data.getStatus();
                    break;
                }
            }
        }
        return status;
    }


    /**
     * Maps the matched status, ignoring case, to a drawable for pending, approved, rejected or
     * hold. Example: status "Approved" returns R.drawable.thumbs_up. An unknown status, no match
     * or a null list returns 0.
     */
    public int getStatusIcon(String approvalId) {

        int resourceId = 0;
        String status = "";
        List<InventoryApprovalResponse.InventoryApprovalData> inventoryData = model.getApprovals();
        if (inventoryData != null) {
            for (InventoryApprovalResponse.InventoryApprovalData data : inventoryData) {
                if (data.getId().equalsIgnoreCase(approvalId)) {
                    status = data.getStatus();
                    break;
                }
            }

            if (status.length() > 0) {
                if (status.equalsIgnoreCase("pending")) {
                    resourceId = R.drawable.pending;
                } else if (status.equalsIgnoreCase("approved")) {
                    resourceId = R.drawable.thumbs_up;
                } else if (status.equalsIgnoreCase("rejected")) {
                    resourceId = R.drawable.rejected;
                } else if (status.equalsIgnoreCase("hold")) {
                    resourceId = R.drawable.stop;
                }
            }
            return resourceId;
        }
        return 0;
    }


    /**
     * The labels are each approval's status in list order. selectedIndex becomes the position of
     * the last entry whose id matches id; with no match or a null id it keeps its previous value.
     * Example: ids A, B, C and id "b" give selectedIndex 1. Lists of another element class give an
     * empty list.
     */
    public List<String> extractTitlesAndSelect(Object list, String id) {
        List<?> tempList = (List<?>) list;
        List<String> spinnerArray = new ArrayList<>();

        if (tempList != null && tempList.size() > 0) {
            spinnerArray.clear();
            if (tempList.get(0).getClass() == InventoryApprovalResponse.InventoryApprovalData.class) {
                for (int i = 0; i < tempList.size(); i++) {
                    InventoryApprovalResponse.InventoryApprovalData inventoryData = (InventoryApprovalResponse.InventoryApprovalData) tempList.get(i);
                    spinnerArray.add(inventoryData.getStatus());
                    if (id != null && id.equalsIgnoreCase(inventoryData.getId())) {
                        selectedIndex = i;
                    }
                }
            }
        }
        return spinnerArray;
    }

}
