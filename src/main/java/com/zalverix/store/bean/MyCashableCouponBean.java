/*
 * Holds sold, pending and total figures and an entry list that starts null.
 */
package com.zalverix.store.bean;

import java.util.List;

public class MyCashableCouponBean {
	public double has_sale = 0.0;//已售专享积分
	public String wait_sale;//待售专享积分
	public String total_sale;//总挂售专享积分
	public List<IntegrationShoppingMallItemBean> list;//兑换预约中列表
}
