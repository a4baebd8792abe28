package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class VisitorService extends BaseService {
    public interface VisitorApi {
        /**
         * Records the staff member's answer to a visitor meeting (statusid "2" accept, "3" reject;
         * none to only list) and answers that staff member's visitor meetings.
         */
        @FormUrlEncoded
        @POST("/mobapps/visitorservices")
        Call<List<MeetingRemark.MeetingRemarkData>> answerMeeting(@Field("id") String id, @Field("statusid") String statusId, @Field("employeeid") int employeeId);
    }

    public static VisitorApi getService() {
        return getRetrofit().create(VisitorApi.class);
    }
}
