/*
 * Retrofit client for the downloads list, built on BaseService's Retrofit; all query parameters
 * come in one map, so each caller chooses which keys to send.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.Downloads;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class DownloadsService extends BaseService {
    /**
     * Each map entry becomes one query parameter, with its value sent as its string form.
     */
    public interface DownloadsApi {
        /**
         * The files of the academic year ("academicyearid") for a class ("classid"), or for the
         * staff when no class is sent.
         */
        @GET("/mobapps/downloadservices")
        Call<Downloads> getDownloads(@QueryMap Map<String, Object> params);
    }

    public static DownloadsApi getService() {
        return getRetrofit().create(DownloadsApi.class);
    }
}
