// Stand-in for MobTech ShareSDK (cn.sharesdk.framework): the account data a platform holds (empty: no sign-in).
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, Object> data = new HashMap<>();

    public String getUserId() {
        Object id = data.get("userID");
        return id == null ? null : id.toString();
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }
}
