/*
 * Holds a region name and its parent id, which starts at 0.
 */
package com.zalverix.store.bean;

public class ProvinceBean {

	public long parentId = 0;
	public String name = "";
}
