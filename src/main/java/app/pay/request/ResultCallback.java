package app.pay.request;

/**
 * 请求结果回调
 */
public interface ResultCallback {

    /**
     * 请求成功
     */
    void onSuccess(String data);

    /**
     * 请求发生错误
     */
    void onError(Exception error);

}
