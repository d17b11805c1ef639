/*
 * Builds one OkHttpClient shared by every Retrofit instance, with 15-second connect and read
 * timeouts and an interceptor that adds auth and client headers when a token exists. getInstance
 * resolves the host on each call and adds a trailing slash. It rebuilds Retrofit only when the
 * result differs from the last base URL, so a host switch applies from the next getInstance call.
 * Replies are parsed by a Gson that reads String fields through StringTypeAdapter.
 */
package com.zalverix.store.base.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalverix.store.BaseApplication;
import com.zalverix.store.api2.ApiUrls;
import com.zalverix.store.base.json.gson.StringTypeAdapter;

import java.util.concurrent.TimeUnit;

import app.utils.PrefsUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the api/* services, on the mall host of the current host setting. Like
 * HttpUtil, requests carry the login token and client headers once a token is stored.
 */
public class RetrofitClient {

    public static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                Request request = chain.request();
                // The token is read on every request, so storing or clearing it applies at once.
                // Without a token the request goes out unchanged, with no cp or cv header either.
                if (PrefsUtils.hasString("token")) {
                    request = request.newBuilder()
                            .addHeader("Authorization", "Bearer " + PrefsUtils.getString("token"))
                            .addHeader("cp", "android")
                            .addHeader("cv", "" + BaseApplication.instance.getVersionName())
                            .build();
                }
                return chain.proceed(request);
            })
            .build();

    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .create();

    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * Built again whenever the host setting has changed since the last call.
     */
    public static synchronized Retrofit getInstance() {
        String host = ApiUrls.resolveHost();
        // Retrofit rejects a base URL that does not end in "/", so "host/api" becomes "host/api/"
        // before it is compared with baseUrl.
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        // Because normalising happens first, "x" and "x/" count as the same host and do not
        // trigger a rebuild.
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
