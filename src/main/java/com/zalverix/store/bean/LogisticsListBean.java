/*
 * Holds one page of logistics entries with the page counters and navigation flags that accompany
 * it; list and navigatepageNums start as empty lists rather than null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListBean {

	public int endRow = 0;
	public int firstPage = 0;
	public boolean hasNextPage = false;
	public boolean hasPreviousPage = false;
	public boolean isFirstPage = false;
	public boolean isLastPage = false;
	public int lastPage = 0;
	public List<LogisticsBean> list = new ArrayList<>();
	public int navigateFirstPage = 0;
	public int navigateLastPage = 0;
	public int navigatePages = 0;
	public List<Integer> navigatepageNums = new ArrayList<>();
	public int nextPage = 0;
	public int pageNum = 0;
	public int pageSize = 0;
	public int pages = 0;
	public int prePage = 0;
	public int size = 0;
	public int startRow = 0;
	public int total = 0;

	/**
	 * LogisticsBean is a non-static inner class, so each instance holds a reference to an
	 * enclosing LogisticsListBean.
	 */
	public class LogisticsBean{
		public int orderType = 0;
		public String orderTypeDes;
		public String expressCompany = "";
		public String courierNumber = "";
		public String expressName = "";
		public String imgUrl = "";
		public String modifyTime = "";
		public String id = "";

	}

}
