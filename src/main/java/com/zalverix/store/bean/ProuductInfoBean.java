/*
 * Holds a product detail page: price ranges and counters as text, a default SKU, images, merchant
 * info, reviews, parameters, new products and a promotion block. Nested lists and beans start
 * non-null, so they can be read before data arrives. Two classes share the name SkuModeBean: the
 * inner one of this class and one inside getDiscussVo, which shadows it there.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class ProuductInfoBean {

	public String merchantId = "";
	public String productId = "";
	public String productName = "";
	public String minPrice = "";
	public String maxPrice = "";
	public String expressType = "";
	public String nameIcon = "";
	public String monthCount = "";
	public String yuFuBean = "";
	public String yuFuBao = "";
	public String yunFuBaoInterval = "";
	public String exchangeChainIntegral = "";
	public boolean isCanJoinExchangeChain;// 是否开启更兑链或者专享积分
	public String address = "";
	public String priceInterval = "";//1（积分):标价最小值-标价最大值-专享积分最小值-专享积分最大值  2(盒子):专享积分最大值-专享积分值最小值 3(普通):市场价格最大值-最小值
	public String newPriceInterval = "";
	public String tagPriceInterval = "";

	/**
	 * Defaults to "100", so it reads as full marks until set.
	 */
	public String goodRate = "100";//好评率(评论通过卖家恢复后显示) 默认为100
	public String discussCount = "";

	/**
	 * Non-static inner class: each instance keeps a reference to the ProuductInfoBean that created
	 * it.
	 */
	public class SkuModeBean {
		public String titleOne = "";
		public String titleTwo = "";
		public String resprice = "";//兑换积分
		public String price = "";//标价
		public String activityPrice = "";//活动价
		public String productCode = "";
		public int repertory = 0;//库存
		/**
		 * id starts at -1 here, while the review variant's id starts at 0.
		 */
		public long id = -1;
		public String specificationName = "";
		public String yunFuBao = "";
		public String activityId = "";
		/**
		 * Boxed Integer, so null is possible besides 1 and 2; unboxing it into an int throws
		 * NullPointerException when unset.
		 */
		public Integer whetherToBuy;//是否从购物车拉起 1是/2否
	}

	/**
	 * Created during field initialization with this object as its enclosing instance, so it is
	 * non-null unless reassigned.
	 */
	public SkuModeBean specialParameterDetailVo = new SkuModeBean();

	public String yfbActivityCount = "";
	public String video = "";//视频地址
	public String shipments = "";//服务说明
	public String baseServe = "";//基本服务 //弃用
	public String orderYunFuValue = "0";//云付值

	public String yfbActivitTitle = "";

	public ArrayList<String> titles = new ArrayList<>();// 服务基本内容
	// 轮播图
	public ArrayList<String> productImg = new ArrayList<>();
	// 商家信息
	public getMerchaninfo merchantBaseInfo = new getMerchaninfo();
	// 商品评论
	public List<getDiscussVo> productDiscussVoList = new ArrayList<>();
	// 商品参数
	public List<getParameterList> productParameterList = new ArrayList<>();
	// 新品上市
	public List<getNewProductList> productDetailNewInfoVoList = new ArrayList<>();// 新品上市
	
	// 兑链云付漫天返
	public getFridayVo yunFuFridayActivityVo = new getFridayVo();

	/**
	 * Static nested, so created without an outer instance; allCount and inventory are doubles
	 * starting at 0.
	 */
	public static class getFridayVo {
		public String activityEndTime = "";
		public String activityPrice = "";
		public String activityStartTime = "";
		public int activityType = 1;
		public double allCount = 0;
		public double inventory = 0;
	}


	public static class getNewProductList {
		public String specialId = "-1";
		public String productId = "";
		public String productName = "";
		public String price = "";
		public String productImg = "";
		public String count = "";//销量
	}

	public static class getParameterList {
		public String parameterName = "";
		public String parameterValues = "";
		public String sort = "";
	}

	/**
	 * Static nested; type defaults to 5 and the text fields to empty.
	 */
	public static class getDiscussVo {
		public int type = 5;//5.商品评论
		public String content = "";
		public String countLike = "";
		public String createTime = "";
		public String discussReply = "";
		public String goodsRate = "";
		/**
		 * This new SkuModeBean() resolves to getDiscussVo.SkuModeBean declared below, not
		 * ProuductInfoBean.SkuModeBean, because the nearer nested name shadows the outer one.
		 */
		public SkuModeBean specialParameterDetailVo = new SkuModeBean();
		public String specificationsMsg = "";
		public String imgUrlList = "";
		public String userIcon;
		public String userName = "";

		/**
		 * Differs from the outer SkuModeBean: id defaults to 0, it adds specialYunFuZhi, and it
		 * has no yunFuBao or whetherToBuy.
		 */
		public class SkuModeBean {
			public long id = 0;
			public String titleOne = "";
			public String titleTwo = "";
			/**
			 * resprice, specificationName and activityId have no default and start null, unlike
			 * the empty-string fields around them.
			 */
			public String resprice;
			public String price = "";
			public String activityPrice = "";
			public String productCode = "";
			public String specificationName;
			public int repertory = 0;
			public String activityId;
			public String specialYunFuZhi = "";

		}
	}

	/**
	 * Static nested; all text fields start empty and the three counts at 0.
	 */
	public static class getMerchaninfo {
		public String merchantId = "";
		public String merchantName = "";
		public String img = "";
		public int productCount = 0;
		public int newProductCount = 0;
		public int attentionCount = 0;
		public String productDescribe = "";
		public String telPhone = "";
		public String tel = "";
		public String logisticsService = "";//物流服务（分数）
		public String serviceQuality = "";//服务质量（分数）
		public String afterTel="";//售后电话
	}
}
