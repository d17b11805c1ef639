/*
 * Holds a referral summary: counts by partner type, the superior's details, card-sales figures and
 * the list of direct subordinates, each able to carry its own child rows. getGroupList implements
 * MultiItemEntity from the imported adapter library, so list adapters can ask each row for its
 * item type.
 */
package com.zalverix.store.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendOtherPersonBean {
	public String consumeMoney = "";
	public int count = 0;
	public int cityCount = 0;//城市合伙人
	public int causeCount = 0;//事业合伙人
	public int districtCount = 0;//区域合伙人
	public String superiorName = "";
	public String superiorPromoteCode = "";
	public String type = "";
	public int yunFuCount = 0;
	public int yunFenCount = 0;
	public String levelName = "";//推荐不显示，推荐人显示
	public String superiorHeadPortraitUrl = "";
	public String superiorLevelName = "";
	/**
	 * Starts at 1, like each member's userLevel.
	 */
	public int superiorLevel = 1;
	public String mobile = "";
	public getCardSales userValueAddedCardSales = new getCardSales();
	public List<getGroupList> subordinate = new ArrayList<>();
	public String youPinSalesCount = "";
	public String youPinSalesMoney = "";
	public String newDateYouPinSalesCount = "";
	public String newDateyouPinSalesMoney = "";


	/**
	 * Binds BaseResponse to this bean; as an inner class, creating it needs an enclosing instance.
	 */
	public class Response extends BaseResponse<RecommendOtherPersonBean> {
	}

	/**
	 * Wraps a list of TeamChildList rather than getGroupList, so a subteam reply carries only the
	 * nested child rows.
	 */
	public class SubteamResponse extends BaseResponse<List<getGroupList.TeamChildList>> {
	}

	/**
	 * newDateSales is an int, while the money figures are text defaulting to "0".
	 */
	public static class getCardSales {
		public int newDateSales;
		public String directIncome = "0";
		public String indirectIncome = "0";
		public String totalPayment = "0";
		public String totalSales = "0";
		public String newDatePayment = "0";

	}

	public static class getGroupList implements MultiItemEntity {
		public String accountId = "";
		public String count = "0";
		public String nickName = "";
		public String realName = "";
		public String mobile = "";
		public int userLevel = 1;
		public String headPortraitUrl = "";
		public String levelName = "";
		public String consumeMoney = "";
		// 多级
		public List<TeamChildList> childdatas = new ArrayList<>();

		@Override
		public int getItemType() {
			// Always returns 0, so all rows report one item type.
			return 0;
		}

		/**
		 * Same fields as getGroupList minus consumeMoney and the child list, so nesting stops
		 * after one level; count defaults to "" here, not "0".
		 */
		public static class TeamChildList {
			public String accountId = "";
			public String count = "";
			public String nickName = "";
			public String realName = "";
			public String mobile = "";
			public int userLevel = 1;
			public String headPortraitUrl = "";
			public String levelName = "";
		}
	}
}
