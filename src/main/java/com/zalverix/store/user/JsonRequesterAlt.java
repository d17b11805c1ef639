/*
 * Same posting contract as JsonRequester, under a different method name.
 */
package com.zalverix.store.user;

import okhttp3.Callback;

public interface JsonRequesterAlt {
    void postJsonWithCallback(String url, String jsonBody, Callback callback);
}
