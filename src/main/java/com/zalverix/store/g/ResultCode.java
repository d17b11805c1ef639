/*
 * Shared numeric constants for networking: four timeout values, a no-result marker, the HTTP
 * success status, and the server's business error codes.
 */
package com.zalverix.store.g;

public class ResultCode {

    /**
     * All four timeouts equal 10, and the unit is set by whoever reads them.
     */
    public static final int REQUEST_TIMEOUT=10;

    public static final int CONNECT_TIMEOUT=10;

    public static final int READ_TIMEOUT=10;

    public static final int WRITE_TIMEOUT=10;

    /**
     * 没有拿到结果
     */
    public static final int NO_RESULT =-1;

    /**
     * Http Response Code
     */
    public static final int HTTP_OK =200;


    /**
     * 登录已过期  1004
     */
    public static final int ERROR_LOGIN_EXPIRED = 1004;

    /**
     * 已注销
     */
    public static final int ERROR_ACCOUNT = 1101;

    /**
     * 参数缺失或不合法
     */
    public static final int ERROR_PARAM = 1005;

    /**
     * token 验证失败
     */
    public static final int ERROR_TOKEN = 1007;

    /**
     * 服务器返回异常
     */
    public static final int ERROR_SERVER = 1018;

}
