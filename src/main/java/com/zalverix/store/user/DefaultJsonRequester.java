/*
 * Sends a JSON POST asynchronously through the shared RetrofitClient.okHttpClient, so it uses that
 * client's settings and connection pool. The callback fires later on an OkHttp worker thread, not
 * on the caller's thread.
 */
package com.zalverix.store.user;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;

import com.zalverix.store.base.net.RetrofitClient;

public class DefaultJsonRequester implements JsonRequester {
    @Override
    public void postJson(String url, String jsonBody, Callback callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = RetrofitClient.okHttpClient.newCall(request);
        call.enqueue(callback);
    }
}
