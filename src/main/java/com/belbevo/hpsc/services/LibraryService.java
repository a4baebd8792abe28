/*
 * Declares one Retrofit GET for the books issued to a student, with its parameters passed as a
 * query map. getService builds a new proxy from getRetrofit on each call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.tables.Library;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The books issued to a student.
 */
public class LibraryService extends BaseService {
    public interface LibraryApi {
        /**
         * The books issued to the student asked by studentprofileid or studentid.
         */
        @GET("/mobapps/librarydata")
        Call<Library> getLibraryData(@QueryMap Map<String, Object> params);
    }

    public static LibraryApi getService() {
        return getRetrofit().create(LibraryApi.class);
    }
}
