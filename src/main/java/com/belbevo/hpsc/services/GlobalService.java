/*
 * Builds clients for the shared lookup server rather than a school's own, so unlike the other
 * services it assembles a Retrofit from getUrl on every call. getService parses with Gson for the
 * domain list. getTextService adds the scalars converter, so getLatestVersion returns the body as
 * a String.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.domains.MultipleDomain;
import com.belbevo.hpsc.utils.PreferenceService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The schools' common server: the domains of a school code and the app's latest version. Its
 * address is the setting R.string.domain_lookup_url; a stored "DomainLookupUrl" takes its place.
 */
public class GlobalService extends BaseService {
    public interface GlobalApi {
        @GET("/mobapps/domainservice")
        Call<MultipleDomain> fetchDomains(@Query("domain") String domain, @Query("school_code") String schoolCode, @Query("is_new") String isNew);

        @GET("/mobapps/appversion")
        Call<String> getLatestVersion();
    }

    private static String getUrl() {
        // Read on every call, so a newly stored value redirects later requests; only a null value
        // falls back to the resource.
        String url = PreferenceService.getInstance().getString("DomainLookupUrl");
        return url != null ? url : MainApplication.getInstance().getString(R.string.domain_lookup_url);
    }

    public static GlobalApi getService() {
        return createGsonRetrofitBuilder(getUrl()).build().create(GlobalApi.class);
    }

    public static GlobalApi getTextService() {
        // Only the scalars converter is added, so this client can read String bodies but not
        // MultipleDomain, and fetchDomains belongs on getService.
        return createRetrofitBuilder(getUrl()).addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create()).build().create(GlobalApi.class);
    }
}
