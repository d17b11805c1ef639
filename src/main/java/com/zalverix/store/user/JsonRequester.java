/*
 * Contract for posting a JSON body, with the result delivered asynchronously through an OkHttp
 * Callback.
 */
package com.zalverix.store.user;

import okhttp3.Callback;

public interface JsonRequester {
    void postJson(String url, String jsonBody, Callback callback);
}
