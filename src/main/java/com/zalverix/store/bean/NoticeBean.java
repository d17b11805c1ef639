/*
 * Request body with one page number, as text, defaulting to "1".
 */
package com.zalverix.store.bean;

public class NoticeBean {

	public String pageNum = "1";
}
