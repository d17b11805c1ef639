/*
 * Sends a JSON POST asynchronously through a new OkHttp client with 5-second connect and read
 * timeouts, reporting through the given callback on a worker thread.
 */
package com.zalverix.store.user;

import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class TimeoutJsonRequesterAlt implements JsonRequester {
    @Override
    public void postJson(String url, String jsonBody, Callback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);

        // A fresh client is built on each call, so it shares no connection pool or settings with
        // RetrofitClient.okHttpClient.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
