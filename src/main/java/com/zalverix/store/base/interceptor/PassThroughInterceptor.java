/*
 * OkHttp interceptor that passes each request on unchanged to the next link in the chain and
 * returns that link's response as it is.
 */
package com.zalverix.store.base.interceptor;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络类统一拦截器
 */
public class PassThroughInterceptor implements Interceptor {

    @SuppressLint("CheckResult")
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
