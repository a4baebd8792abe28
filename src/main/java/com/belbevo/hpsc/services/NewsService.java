/*
 * Declares a parameterless Retrofit GET for the school's news, parsed into NewsModel. getService
 * builds a new proxy on each call.
 */
package com.belbevo.hpsc.services;

import com.belbevo.hpsc.domains.NewsModel;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The school's news.
 */
public class NewsService extends BaseService {
    public interface NewsApi {
        @GET("/mobapps/news")
        Call<NewsModel> getNews();
    }

    public static NewsApi getService() {
        return getRetrofit().create(NewsApi.class);
    }
}
