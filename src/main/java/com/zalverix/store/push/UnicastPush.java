/*
 * Builds a push addressed to one device. The constructor stores the master secret and sets the app
 * key and the type "unicast" through PushBase, and setDeviceToken adds the target token; each of
 * these calls can throw Exception.
 */
package com.zalverix.store.push;

/**
 * 单播推送
 */
public class UnicastPush extends PushBase {
    public UnicastPush(String appkey, String appMasterSecret) throws Exception {
        setAppMasterSecret(appMasterSecret);
        setPredefinedKeyValue("appkey", appkey);
        setPredefinedKeyValue("type", "unicast");
    }

    public void setDeviceToken(String deviceToken) throws Exception {
        setPredefinedKeyValue("device_tokens", deviceToken);
    }
}
