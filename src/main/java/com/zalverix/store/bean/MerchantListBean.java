/*
 * Holds one page of merchants, each with activity titles and a few preview products, along with
 * page counters and navigation flags.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class MerchantListBean {

	public int pageNum = 0;
	public int pageSize = 0;
	public int size = 0;
	public int startRow = 0;
	public int endRow = 0;
	public int total = 0;
	public int pages = 0;
	public int navigateFirstPage = 0;
	public int navigateLastPage = 0;
	public int firstPage = 0;
	public int lastPage = 0;
	public int prePage = 0;
	public int nextPage = 0;
	public boolean isFirstPage = false;
	public boolean isLastPage = false;
	public boolean hasPreviousPage = false;
	public boolean hasNextPage = false;
	public int navigatePages = 0;
	/**
	 * Page numbers are kept as strings here, so numeric comparisons need parsing first.
	 */
	public List<String> navigatepageNums = new ArrayList<>();
	public List<getMerchant> list = new ArrayList<>();

	/**
	 * Static nested, so instances need no enclosing MerchantListBean; both inner lists start empty
	 * instead of null.
	 */
	public static class getMerchant {
		public String merchantId = "";
		public String merchantImgUrl = "";
		public String merchantName = "";

		public List<StoreActivity> activityTitles = new ArrayList<>();
		/**
		 * Declared as ArrayList rather than List, so only an ArrayList can be assigned to it.
		 */
		public ArrayList<getProVoList> merchantProVoList = new ArrayList<>();

		public static class StoreActivity {
			public String title ;
			public int sort;
			public int type ;
		}

		public static class getProVoList {
			public String imgUrl = "";
			public String productId = "";
			public String productName = "";
			public String price="";
		}
	}
}
