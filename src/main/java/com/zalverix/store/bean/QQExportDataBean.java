package com.zalverix.store.bean;

/**
 * No field has a default, so all are null until set.
 */
public class QQExportDataBean {

	/**
	 * 性别
	 */
	public String gender;
	/**
	 * 头像
	 */
	public String icon;
	/**
	 * unionId 唯一值
	 */
	public String unionId;

}
