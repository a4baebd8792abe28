/*
 * Declares one Retrofit GET for a student's transport details, parsed into Transport, with map
 * entries becoming query parameters. getService builds a new proxy from getRetrofit on every call,
 * so one proxy may be kept for repeated requests.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.Transport;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * A student's bus: routes, stops, times and crew.
 */
public class TransportService extends BaseService {
    public interface TransportApi {
        /**
         * The transport of the student asked by studentprofileid; null when the student has none.
         */
        @GET("/mobapps/transportdetails")
        Call<Transport> getTransportDetails(@QueryMap Map<String, Object> params);
    }

    public static TransportApi getService() {
        return getRetrofit().create(TransportApi.class);
    }
}
