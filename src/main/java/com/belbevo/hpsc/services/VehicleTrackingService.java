/*
 * Declares one Retrofit GET for the positions a student's vehicle reported, parsed into
 * VehicleTracking. Map entries become query parameters, and getService builds a new proxy from
 * getRetrofit on every call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.VehicleTracking;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Where a student's vehicle has been.
 */
public class VehicleTrackingService extends BaseService {
    public interface VehicleTrackingApi {
        /**
         * The positions reported by the vehicle of the student asked by studentprofileid.
         */
        @GET("/mobapps/vehicletracking")
        Call<VehicleTracking> getVehicleTracking(@QueryMap Map<String, Object> params);
    }

    public static VehicleTrackingApi getService() {
        return getRetrofit().create(VehicleTrackingApi.class);
    }
}
