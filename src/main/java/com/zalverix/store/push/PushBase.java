/*
 * Subclasses add request fields to rootJson through setPredefinedKeyValue.
 */
package com.zalverix.store.push;

import org.json.JSONObject;

/**
 * 推送基类：推送请求体的键值和应用主密钥
 */
public abstract class PushBase {

    protected final JSONObject rootJson = new JSONObject();

    protected String appMasterSecret;

    public void setAppMasterSecret(String secret) {
        appMasterSecret = secret;
    }

    /**
     * Returns true or throws; put replaces a key that is already present.
     */
    public boolean setPredefinedKeyValue(String key, Object value) throws Exception {
        rootJson.put(key, value);
        return true;
    }
}
