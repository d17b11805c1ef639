/*
 * Holds the pre-payment parameters that PayLauncher.pay passes to RequestManager as the request
 * payload; every value is kept as a string and nothing here validates it.
 */
package app.pay;

/**
 * 预支付的参数
 */
public class PreOrder {

    private String body;

    private String notifyUrl;

    private String outTradeNo;

    /**
     * Used as the app id of the in-app payment request when clientType is "0".
     */
    private String subAppId;

    private String totalFee;

    /**
     * PayLauncher compares this with "0" (in-app payment) and "1" (H5 payment) once a token is
     * received.
     */
    private String clientType;

    /**
     * Separate from PayConfig.merchantId; PayLauncher does not fill it from there.
     */
    private String merchantId;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getSubAppId() {
        return subAppId;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Written to the log at the start of PayLauncher.pay; the labels use snake_case names rather
     * than the field names.
     */
    @Override
    public String toString() {
        return "PreOrder{" +
                "body='" + body + '\'' +
                ", notify_url='" + notifyUrl + '\'' +
                ", out_trade_no='" + outTradeNo + '\'' +
                ", sub_appid='" + subAppId + '\'' +
                ", total_fee='" + totalFee + '\'' +
                ", clientType='" + clientType + '\'' +
                ", merchant_id='" + merchantId + '\'' +
                '}';
    }
}
