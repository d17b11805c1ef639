/*
 * Holds a payment order: amounts and statuses as strings defaulting to empty, the consignee and
 * address, timestamps, and several value breakdowns.
 */
package com.zalverix.store.bean;

public class OrderPayBean {
	public String id = "";
	public String status = "";
	/**
	 * freight alone is a double starting at 0.0, so it can be summed directly while the other
	 * amounts must be parsed first.
	 */
	public double freight = 0.0;
	public String grossAmount = "";
	public String payAmount = "";
	public String yfbaoPrice = "";
	public String yfmoneyPrice = "";
	public String count = "";
	public String accountId = "";
	public String payStatus = "";
	public String payTime = "";
	public String expireTime = "";
	public String consignee = "";
	public String consigneePhone = "";
	public String receivAddres = "";
	public String couponId = "";
	public String createTime = "";
	public String modifyTime = "";
	public String activityType = "";
	public String yunFuValue = "";
	public String duiLianValue = "";
	public String xiaoFeiValue = "";
	public String yfMoneyValue = "";
	public String yfIntegral = "";

}
