/*
 * Builds a Retrofit client for the birthday list from BaseService's Retrofit; the type query
 * selects students or staff, and the body is parsed directly into a list.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.Birthday;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class BirthdayService extends BaseService {
    public interface BirthdayApi {
        /**
         * The student ("BIRTHDAY") or staff ("STAFF_BIRTHDAY") birthdays, dob as "dd MMM".
         */
        @GET("/mobapps/birthdayservices")
        Call<List<Birthday>> getBirthdays(@Query("type") String type);
    }

    public static BirthdayApi getService() {
        return getRetrofit().create(BirthdayApi.class);
    }
}
