package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.StudentDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calls that belong to no one feature. getService parses with Gson.
 */
public class OtherService extends BaseService {
    public interface OtherServiceApi {
        /** The students of the section ids in classIds, narrowed to groupIds when any are given. */
        @GET("/mobapps/studentlist")
        Call<StudentDataResponse> getStudentList(@Query("classids") String classIds, @Query("sectionid") String sectionId,
                                                 @Query("groupids") String groupIds);
    }

    public static OtherServiceApi getService() {
        return getRetrofit().create(OtherServiceApi.class);
    }
}
