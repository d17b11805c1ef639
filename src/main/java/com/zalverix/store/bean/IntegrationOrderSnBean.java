/*
 * Holds one public order-number string and nothing else.
 */
package com.zalverix.store.bean;

public class IntegrationOrderSnBean {
    public String order_sn;//订单号
}
