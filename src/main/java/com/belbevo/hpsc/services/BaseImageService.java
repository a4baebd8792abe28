/*
 * Builds the Retrofit instances used for image transfers. The server flag picks the base URL and
 * client in the same way as BaseService, but both clients here use 300-second connect, read, and
 * write timeouts instead of 40. The Gson and text factories differ only in their converter. Each
 * call builds a new Retrofit, while the two static clients and their connection pools are shared.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.MainApplication;
import com.belbevo.hpsc.R;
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

public class BaseImageService extends BaseService {

    private static Gson gson = new GsonBuilder().setLenient().create();

    /**
     * Adds __school_code__ to each request URL. getSchoolCode runs per request, so a changed
     * preference applies without rebuilding the client.
     */
    protected static OkHttpClient imageSchoolCodeClient = (new OkHttpClient.Builder()).addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().addQueryParameter("__school_code__", getSchoolCode()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }).connectTimeout(300L, TimeUnit.SECONDS).readTimeout(300L, TimeUnit.SECONDS).writeTimeout(300L, TimeUnit.SECONDS).build();

    protected static OkHttpClient imageTimeoutClient = (new OkHttpClient.Builder()).connectTimeout(300L, TimeUnit.SECONDS).readTimeout(300L, TimeUnit.SECONDS).writeTimeout(300L, TimeUnit.SECONDS).build();

    /**
     * When ServerData.isVodafone() is false, this uses the configured base URL and the plain
     * client. Otherwise it uses the string-resource URL and the school-code client.
     */
    public static Retrofit getImageGsonRetrofit() {
        Retrofit.Builder builder;
        OkHttpClient okHttpClientToBeUsed;

        if (!ServerData.isVodafone()) {
            builder = new Retrofit.Builder().baseUrl(ServerData.getInstance().getBaseUrl());
            okHttpClientToBeUsed = imageTimeoutClient;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            okHttpClientToBeUsed = imageSchoolCodeClient;
        }

        return builder.client(okHttpClientToBeUsed).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    /**
     * Same client choice, with a scalar converter so that String responses arrive as raw text.
     */
    public static Retrofit getImageTextRetrofit() {
        Retrofit.Builder builder;
        OkHttpClient okHttpClientToBeUsed;

        if (!ServerData.isVodafone()) {
            builder = new Retrofit.Builder().baseUrl(ServerData.getInstance().getBaseUrl());
            okHttpClientToBeUsed = imageTimeoutClient;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            okHttpClientToBeUsed = imageSchoolCodeClient;
        }

        return builder.client(okHttpClientToBeUsed).addConverterFactory(ScalarsConverterFactory.create()).build();
    }
}
