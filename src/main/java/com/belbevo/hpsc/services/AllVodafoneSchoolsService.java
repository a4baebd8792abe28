/*
 * Declares an API interface with no methods, next to a private lenient Gson instance.
 */
package com.belbevo.hpsc.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AllVodafoneSchoolsService {
    public interface VodafoneSchoolsApi {
    }

    private static Gson gson = new GsonBuilder().setLenient().create();
}
