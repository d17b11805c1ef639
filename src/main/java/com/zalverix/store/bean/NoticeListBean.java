/*
 * Holds one page of notices with the next-page number and navigation flags; each Notice keeps its
 * text fields non-null by default.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

public class NoticeListBean {

	public int pageNum = 0;
	public int nextPage = 0;
	public boolean hasNextPage = false;
	public boolean hasPreviousPage = false;
	public boolean isFirstPage = false;
	public boolean isLastPage = false;
	/**
	 * Starts as an empty list, not null, so it can be iterated before any page is loaded.
	 */
	public ArrayList<Notice> list = new ArrayList<>();

	public static class Notice {
		public String id = "";//id
		public String viewStatus = "";//是否已读  null 为未读
		public String title = "";//系统消息
		public String subTitle = "";//通知标题
		public int letterType = 0;//消息类型
		public String postTime = "";//时间
		public String letterImg = "";//图片
		public String imgUrl = "";//多张图片
		public String letterContent = "";//内容

	}
}
