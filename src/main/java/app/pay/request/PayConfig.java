package app.pay.request;

/**
 * 支付配置
 */
public class PayConfig {

    /**
     * API 地址
     */
    public static String apiUrl = "https://api.reapal.com/qrcode";

    /**
     * 商户号
     */
    public static String merchantId = "";

    /**
     * 密钥
     */
    public static String secret = "";

    /**
     * 商户私钥
     */
    public static String privateKey = "";

}
