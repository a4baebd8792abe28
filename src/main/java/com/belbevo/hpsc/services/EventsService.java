/*
 * Retrofit interface for the event list and event registration, with a parsed client and a
 * plain-text client both built on BaseService.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.EventsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The conference's events and the registration for one of them. The registration answers in plain
 * text ("successful" or the reason it is refused), so it goes through getTextService.
 */
public class EventsService extends BaseService {
    public interface EventsApi {
        @GET("/mobile/FrontOfficeEvents")
        Call<EventsResponse> getEvents();

        /**
         * The registration fields arrive as one map, and each entry is sent as a form field in the
         * body, so the caller decides the keys.
         */
        @FormUrlEncoded
        @POST("/mobile/FrontOfficeEventRegistration")
        Call<String> registerForEvent(@FieldMap Map<String, String> params);
    }

    public static EventsApi getService() {
        return getRetrofit().create(EventsApi.class);
    }

    public static EventsApi getTextService() {
        return getTextRetrofit().create(EventsApi.class);
    }
}
