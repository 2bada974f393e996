/*
 * Keeps one shared Retrofit for the app's API interfaces and rebuilds it when the base address
 * property changes. createApi calls after a change use the new address, while services created
 * earlier keep the old one.
 */
package com.base.core.net;

import com.base.core.EmptyUtils;
import com.base.core.config.DefalutSp;
import com.cy8.android.myapplication.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit with Gson and RxJava 2. The base address is the system property "app.base.url", else
 * BuildConfig.BASE_URL; every request carries "Authorization: Bearer <token>" once a token is stored.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Each call returns a new service proxy, bound to the Retrofit current at that moment.
     */
    public static <T> T createApi(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Synchronized so that two threads can't build and store separate clients at the same time.
     */
    private static synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty("app.base.url", BuildConfig.BASE_URL);
        // A rebuild also replaces the OkHttpClient, so the new address gets its own interceptor
        // and timeouts.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // The token is read on each request, so logging in or out takes effect
                        // without a rebuild. An empty token leaves the request unchanged.
                        String token = DefalutSp.getToken();
                        if (EmptyUtils.isNotEmpty(token)) request.header("Authorization", "Bearer " + token);
                        return chain.proceed(request.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
