package com.zalverix.libhttp.util;

import app.http.ResultCallback;

/**
 * ResultCallback under readable names: onSuccess for code 200 with its data, onFail for every
 * other outcome.
 */
public interface HttpCallback extends ResultCallback {
    void onSuccess(String code, String desc, String data);

    void onFail(String code, String desc);

    @Override
    default void onResult2(String code, String msg, String data) {
        onSuccess(code, msg, data);
    }

    @Override
    default void onResult3(String code, String msg) {
        onFail(code, msg);
    }
}
