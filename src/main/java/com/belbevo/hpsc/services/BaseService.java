/*
 * Holds the shared Retrofit setup that the API service classes extend. A server flag in ServerData
 * picks either the configured base URL with a plain client, or a fixed URL from string resources
 * with a client that adds the school code to every request. getRetrofit gives a Gson-parsing
 * instance, and getTextRetrofit returns raw text. Both go through createRetrofitBuilder, so the
 * URL and client choice lives in one place.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
import com.belbevo.hpsc.utils.PreferenceService;
import com.belbevo.hpsc.utils.ServerData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseService {
    /**
     * Lenient parsing accepts slightly malformed JSON that strict Gson would reject.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();

    /**
     * Every request from this client gets a __school_code__ query parameter, read from preferences
     * when the request is sent.
     */
    protected static OkHttpClient schoolCodeClient = (new OkHttpClient.Builder()).addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().addQueryParameter("__school_code__", getSchoolCode()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }).connectTimeout(40L, TimeUnit.SECONDS).writeTimeout(40L, TimeUnit.SECONDS).readTimeout(40L, TimeUnit.SECONDS).build();

    protected static OkHttpClient timeoutClient = (new OkHttpClient.Builder()).connectTimeout(40L, TimeUnit.SECONDS).readTimeout(40L, TimeUnit.SECONDS).writeTimeout(40L, TimeUnit.SECONDS).build();

    public static Retrofit.Builder createGsonRetrofitBuilder(String url) {
        return createRetrofitBuilder(url).addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * When the flag is set, the url argument is ignored. Otherwise a null or empty url falls back
     * to ServerData's base URL, as it does for the "" passed by every caller in this class.
     */
    public static Retrofit.Builder createRetrofitBuilder(String url) {
        Retrofit.Builder builder;
        OkHttpClient okHttpClientToBeUsed;

        if (!ServerData.isVodafone()) {
            if (url != null && url.length() > 0)
                builder = new Retrofit.Builder().baseUrl(url);
            else
                builder = new Retrofit.Builder().baseUrl(ServerData.getInstance().getBaseUrl());
            okHttpClientToBeUsed = timeoutClient;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            okHttpClientToBeUsed = schoolCodeClient;
        }
        return builder.client(okHttpClientToBeUsed);
    }

    public static Retrofit.Builder getGsonRetrofitBuilder() {
        return createGsonRetrofitBuilder("");
    }

    /**
     * Both branches end with the same base URL and client that createRetrofitBuilder picks; the
     * flagged branch sets the same school-code client again. A new Retrofit is built on each call.
     */
    public static Retrofit getRetrofit() {
        Retrofit.Builder builder;

        if (ServerData.isVodafone())
            builder = getGsonRetrofitBuilder().client(schoolCodeClient);
        else
            builder = createGsonRetrofitBuilder("");
        return builder.build();
    }

    public static Retrofit getTextRetrofit() {
        // The client is the one chosen in createRetrofitBuilder, so the school-code server gets
        // its school code here too.
        return createRetrofitBuilder("").addConverterFactory(ScalarsConverterFactory.create()).build();
    }

    /**
     * Returns the stored school code or group id, and falls back to the temporary one only when
     * the first is null.
     */
    protected static String getSchoolCode() {
        return (PreferenceService.getInstance().getString("SchoolCodeOrGroupId") != null) ? PreferenceService.getInstance().getString("SchoolCodeOrGroupId") : PreferenceService.getInstance().getString("TemporarySchoolCodeOrGroupId");
    }
}
