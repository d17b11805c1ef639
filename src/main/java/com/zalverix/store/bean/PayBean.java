/*
 * Holds per-channel payment data: a UnionPay tn, a WeChat bean, an Alipay string, and a result
 * with code, description and order numbers.
 */
package com.zalverix.store.bean;

public class PayBean {

	/**
	 * unionPay : {"tn":"987765455984342409022"}
	 */
	public Up unionPay;

	public WXBean wechat;
	public String alipay_res;
	public ValuePay reward_app_res;


	public class ValuePay {

		public int code;

		public String desc;

		public String orderNo;

		public String thirdTradNo;

	}

	public class Up {
		public String tn;
	}
}
