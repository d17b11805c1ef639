/*
 * Holds one asset entry: numeric ids, an image URL and two titles.
 */
package com.zalverix.store.bean;

public class MyAssetsBean {

	public long id = 0;
	public String imgUrl = "";
	public long accountId = 0;
	public String mainTitle = "";
	public String subTitle = "";

}
