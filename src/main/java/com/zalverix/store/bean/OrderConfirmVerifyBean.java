/*
 * Holds the list of product lines to verify, each with an id, a count and a price as text.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class OrderConfirmVerifyBean {
//	{"params":[{"productId":"102","count":1,"price":200}]}
	public ArrayList<getParams> params = new ArrayList<>();

	public static class getParams {
		public String productId = "";
		public int count = 0;
		public String price = "";
	}
}
