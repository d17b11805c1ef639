/*
 * Holds a merchant's profile for display: name, logo, background, counts as text, a followed flag
 * and two phone fields.
 */
package com.zalverix.store.bean;

public class MerchantInfoParameteV2Bean {

	public String merchantId;
	public String allProduct = "";
	public String countAttention = "";
	public String merchantBackground = "";
	public String merchantDynamic = "";
	public boolean merchantFans = false;
	public String merchantLogo = "";
	public String merchantName = "";
	public String newProduct = "";
	public String telPhone = "";
	public String tel = "";//商家电话

}
