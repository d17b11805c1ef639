/*
 * Customer service request detail whose fields are all strings: account, order product, reason,
 * service, image list and instructions, plus the courier's name and tracking number.
 */
package com.zalverix.store.bean;

public class CustomerServiceDetailBean {
    public String accountId="";
    public String id="";
    public String imgListurl="";
    public String instruction="";
    public String orderProductId="";
    public String reason="";
    public String service="";
    public String courierNumber="";//快递单号
    public String expressCompany="";//快递公司
}
