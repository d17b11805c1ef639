package requestmap;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of a pay-gateway request: the method path and the order data as JSON.
 */
public class RequestMap {

    private final HashMap<String, String> params = new HashMap<>();

    public void setMethod(String method) {
        params.put("method", method);
    }

    public void setData(Object data) {
        params.put("data", new Gson().toJson(data));
    }

    public Map<String, String> getParams() {
        return params;
    }
}
