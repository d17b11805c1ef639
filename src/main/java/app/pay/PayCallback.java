/*
 * Receives the failure message when a payment cannot be started.
 */
package app.pay;

public interface PayCallback {

    /**
     * 支付失败
     */
    void onError(String message);

}
