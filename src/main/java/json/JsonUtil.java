package json;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * org.json helpers of the pay client.
 */
public class JsonUtil {

    private JsonUtil() {
    }

    /** Every top-level field of the object as text (null values left out). */
    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!object.isNull(key)) {
                map.put(key, String.valueOf(object.opt(key)));
            }
        }
        return map;
    }
}
