/*
 * Drives an approvals screen through one CommonListener, which must be set before any call.
 * loadApprovals fetches the requisitions and keeps them. fetchRequisitionItems looks up the chosen
 * requisition's type in that kept list before asking for its items, so a successful load has to
 * come first. updateApproval posts the answer and reloads the list on success, and every failed
 * request ends in failed, which also closes the progress dialog.
 */
package com.belbevo.hpsc.model;

import android.content.Context;

import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.Employee;
import com.belbevo.hpsc.domains.InventoryApprovalResponse;
import com.belbevo.hpsc.domains.ItemDetailsInformationResponse;
import com.belbevo.hpsc.services.AlertAndApprovalsService;
import com.belbevo.hpsc.utils.AppUtil;
import com.belbevo.hpsc.utils.Listeners;
import com.belbevo.hpsc.utils.PreferenceService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The requisitions awaiting the logged-in employee's approval, a requisition's items, and the
 * employee's answer to one. Results go to the listener as (value, key): "APPROVALS" the
 * requisitions, "ITEMS" a requisition's items, "UPDATED" the server's "successful" (the list is
 * then fetched again); failures and refusals as onValue(message).
 */
public class AlertAndApprovalModel {
    /** The status ids the server takes. */
    public static final String APPROVED = "2", REJECTED = "3";

    /**
     * Used for the dialog and the messages in the methods that take no context.
     */
    private final Context context;
    private Listeners.CommonListener listener;
    /**
     * The last loaded list, or null before any load and after a null body; each load replaces it,
     * including the reload after an update.
     */
    private List<InventoryApprovalResponse.InventoryApprovalData> approvals;

    public AlertAndApprovalModel(Context context) {
        this.context = context;
    }

    public void setListener(Listeners.CommonListener listener) {
        this.listener = listener;
    }

    /** The logged-in employee, as the login stored it. */
    public Employee getUser() {
        Employee employee = new Employee();
        employee.employeeid = PreferenceService.getInstance().getInt("EmployeeId");
        return employee;
    }

    public void loadApprovals(Context context) {
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        AlertAndApprovalsService.getService().getApprovalRequisitions(String.valueOf(getUser().getLoginId())).enqueue(new Callback<InventoryApprovalResponse>() {
            @Override
            public void onResponse(Call<InventoryApprovalResponse> call, Response<InventoryApprovalResponse> response) {
                AppUtil.dismissProgressDialog();
                // A null body is reported as null rather than as an empty list, so the receiver
                // has to handle null.
                approvals = response.body() == null ? null : response.body().requisition_array;
                listener.onValueWithKey(approvals, "APPROVALS");
            }

            @Override
            public void onFailure(Call<InventoryApprovalResponse> call, Throwable throwable) {
                failed();
            }
        });
    }

    /** The items of the requisition with this id. */
    public void fetchRequisitionItems(String requisitionId) {
        String type = null;
        // Scans the whole kept list: if ids repeat, the last match sets the type, and if none
        // matches, type stays null and is sent that way.
        for (InventoryApprovalResponse.InventoryApprovalData approval : approvals)
            if (approval.getId().equals(requisitionId))
                type = approval.type;
        AppUtil.showProgressDialog(context, context.getString(R.string.getting_data));
        AlertAndApprovalsService.getService().getRequisitionItems(requisitionId, type).enqueue(new Callback<ItemDetailsInformationResponse>() {
            @Override
            public void onResponse(Call<ItemDetailsInformationResponse> call, Response<ItemDetailsInformationResponse> response) {
                AppUtil.dismissProgressDialog();
                listener.onValueWithKey(response.body() == null ? null : response.body().item_array, "ITEMS");
            }

            @Override
            public void onFailure(Call<ItemDetailsInformationResponse> call, Throwable throwable) {
                failed();
            }
        });
    }

    /** Approves the requisition with the remark. */
    public void submitApproval(String id, String remark) {
        // Approves with no date or signature; rejecting goes through updateApproval with REJECTED.
        updateApproval(id, APPROVED, remark, null, null);
    }

    /**
     * Answers the requisition with statusId (APPROVED or REJECTED) and the remark. The
     * server takes no date or signature, so those are not sent.
     */
    public void updateApproval(String id, String statusId, String remark, String date, String signature) {
        AppUtil.showProgressDialog(context, context.getString(R.string.processing));
        AlertAndApprovalsService.getTextService().updateApprovalRequisition(String.valueOf(getUser().getLoginId()), statusId, id, remark, null).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppUtil.dismissProgressDialog();
                // Only the exact resource string counts as success, and the reload that follows
                // replaces the kept list.
                if (context.getString(R.string.successful).equals(response.body())) {
                    listener.onValueWithKey(response.body(), "UPDATED");
                    loadApprovals(context);
                } else
                    listener.onValue(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                failed();
            }
        });
    }

    /**
     * Shared by all three requests, so the dialog is always dismissed before the error is
     * reported.
     */
    private void failed() {
        AppUtil.dismissProgressDialog();
        listener.onValue(context.getString(R.string.an_error_occurred));
    }

    /**
     * Returns the kept list itself rather than a copy, so changes made by the caller also change
     * what fetchRequisitionItems scans.
     */
    public List<InventoryApprovalResponse.InventoryApprovalData> getApprovals() {
        return approvals;
    }
}
