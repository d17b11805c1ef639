/*
 * Holds money totals as text and a boxed conversion rate starting at 0.0.
 */
package com.zalverix.store.bean;

public class MoneyBean {
	public String intoMoney = "";
	public String todayMoney = "";
	public Double transformRate = 0.0;
	public String agoMoney = "";
	public String money = "";

}
