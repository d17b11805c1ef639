/*
 * Maps each request kind to the path appended to PayConfig.apiUrl.
 */
package app.pay.request;

public enum ApiMethod {

    AliWX_PAY("/scan/encryptapp");

    ApiMethod(String method){
        this.method = method;
    }

    private String method;

    public String getMethod() {
        return method;
    }
}
