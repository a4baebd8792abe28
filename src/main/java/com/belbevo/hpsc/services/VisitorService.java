package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The visitors who came to meet a student.
 */
public class VisitorService extends BaseService {
    public interface VisitorApi {
        /**
         * The visitors of the student asked by studentprofileid.
         */
        @GET("/mobapps/studentvisitors")
        Call<MeetingRemark> getVisitors(@QueryMap Map<String, Object> params);
    }

    public static VisitorApi getService() {
        return getRetrofit().create(VisitorApi.class);
    }
}
