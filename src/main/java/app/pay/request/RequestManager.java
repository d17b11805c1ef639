/*
 * A single shared instance builds the parameter map from an ApiMethod and a payload and posts it
 * through its one PayRequestClient; outcomes arrive only through the ResultCallback.
 */
package app.pay.request;

import java.util.HashMap;

/**
 * 网络请求管理器
 */
public class RequestManager {

    private static final RequestManager instance = new RequestManager();

    private PayRequestClient client;

    private RequestManager(){
        client = new PayRequestClient();
    }

    public static RequestManager getInstance() {
        return instance;
    }

    /**
     * 发起网络请求
     */
    public void sendRequest(ApiMethod method, Object data, ResultCallback callback){
        HashMap<String, String> map = new RequestData.Builder()
                .withMethod(method)
                .withData(data)
                .build()
                .toMap();

        // Exceptions raised while starting the post are printed and swallowed, so the callback
        // hears nothing of them.
        try {
            client.post(method, map, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
