package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.FeeReceiptModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Calls of several features that have no service of their own.
 */
public class OtherService extends BaseService {
    public interface OtherServiceApi {
        /**
         * The student's fee receipts (studentprofileid, academicyearid, classid).
         */
        @GET("/mobapps/studentfeereceipts")
        Call<FeeReceiptModel> getFeeReceipts(@QueryMap Map<String, Object> params);
    }

    public static OtherServiceApi getService() {
        return getRetrofit().create(OtherServiceApi.class);
    }
}
