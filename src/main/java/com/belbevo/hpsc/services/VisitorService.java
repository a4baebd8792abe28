/*
 * Two visitor calls over one Retrofit interface built by getService. A GET fetches a student's
 * visitors, parsed into MeetingRemark. A form POST records a staff member's answer and returns
 * that staff member's meetings as a list of MeetingRemarkData rows.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.MeetingRemark;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The visitors who came to meet a student, and the staff's answers to visitor meetings.
 */
public class VisitorService extends BaseService {
    public interface VisitorApi {
        /**
         * The visitors of the student asked by studentprofileid.
         */
        @GET("/mobapps/studentvisitors")
        Call<MeetingRemark> getVisitors(@QueryMap Map<String, Object> params);

        /**
         * Records the staff member's answer to a visitor meeting (statusid "2" accept, "3" reject;
         * none to only list) and answers that staff member's visitor meetings.
         */
        @FormUrlEncoded
        @POST("/mobapps/visitorservices")
        Call<List<MeetingRemark.MeetingRemarkData>> answerMeeting(@Field("id") String id, @Field("statusid") String statusId, @Field("employeeid") int employeeId);
    }

    /**
     * answerMeeting sends employeeid as the int's decimal text. A null statusid is left out of the
     * form, which gives the list-only request.
     */
    public static VisitorApi getService() {
        return getRetrofit().create(VisitorApi.class);
    }
}
