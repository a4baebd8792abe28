/*
 * Declares the endpoints for inventory requisition approvals. They list the requisitions waiting
 * for one employee and fetch the items of one requisition. A third endpoint posts an approval
 * decision with remarks and the item list. JSON results come from getService, and the update's raw
 * text reply from getTextService.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.InventoryApprovalResponse;
import com.belbevo.hpsc.domains.ItemDetailsInformationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AlertAndApprovalsService extends BaseService {
    public interface AlertAndApprovalsApi {
        @GET("/mobile/Inventory_Approval_Requisitions")
        Call<InventoryApprovalResponse> getApprovalRequisitions(@Query("employeeid") String teacherId);

        /**
         * item_array is a single string field, so the caller must serialise the item list before
         * calling.
         */
        @FormUrlEncoded
        @POST("/mobile/Update_Approval_Requisitions")
        Call<String> updateApprovalRequisition(@Field("employeeid") String teacherId, @Field("statusid") String statusId, @Field("id") String id, @Field("remarks") String remarks, @Field("item_array") String itemArray);

        /**
         * The query keys are sent exactly as spelled here, and they must match what the server
         * reads.
         */
        @GET("/mobile/Requisition_Items")
        Call<ItemDetailsInformationResponse> getRequisitionItems(@Query("requistionid") String requisitionId, @Query("requisitiontype") String requisitionType);
    }

    public static AlertAndApprovalsApi getService() {
        return getRetrofit().create(AlertAndApprovalsApi.class);
    }

    /**
     * The scalar converter suits updateApprovalRequisition, which returns a plain String.
     */
    public static AlertAndApprovalsApi getTextService() {
        return getTextRetrofit().create(AlertAndApprovalsApi.class);
    }
}
