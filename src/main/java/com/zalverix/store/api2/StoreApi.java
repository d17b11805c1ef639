/*
 * Maps store server paths to static wrappers that resolve a path with buildUrl and hand it to
 * HttpUtil, returning nothing and reporting only through the caller's ResultCallback. Most
 * wrappers forward a FormBody with the token and those taking a String send JSON. loginAuthCode is
 * the one form without the token and selectKeyWordTopFive the one postEmpty call, while the
 * callback-only wrappers build a fresh empty form each time. The nested RequestBuilder instead
 * keeps base, module and action pieces in its own fields and, only when execute or executeJson
 * runs, reads hostType to pick the host.
 */
package com.zalverix.store.api2;

import app.http.HttpUtil;
import app.http.ResultCallback;
import okhttp3.FormBody;

/**
 * Static request wrappers, one per server path. Each resolves its path through buildUrl from
 * ApiUrls and hands the response to the given ResultCallback. Methods taking a FormBody post that form
 * with the token, and methods taking a String post it as a JSON body. The caller builds every
 * field; nothing here adds to, checks or copies the body.
 */
public class StoreApi extends ApiUrls {
    private static final String HTTP_MANAGER_TAG = "HttpManager";
    //商城
    public static final String ENVELOP_RED_INDEX = "/api/envelop/redIndex";//获得红包活动主页面信息
    public static final String RED_ENVELOPE_WALLET_GET = "/api/RedEnvelopeMyWallet/get";//获得我的钱包的淘米

    /** 获取购物车列表接口*/
    private static final String CART_FIND_SHOP_LIST = "/api/shoppingCart/findShopList";
    /**
     * Read only by insertProductDiscuss, which forwards the caller's form with the token.
     */
    private static final String INSERT_PRODUCT_DISCUSS = "/api/addUserDiscuss/insertProductDiscuss";

    /** 查看系统消息接口*/
    private static final String MESSAGE_FIND_CONFIGURATION = "/api/message/findMessageConfiguration";


    /** 获取商品评论列表接口*/
    private static final String DISCUSS_USER_LIST = "/api/discuss/findUserDiscussList";

    private static final String MESSAGE_UPDATE_CONFIGURATION = "/api/message/updateMessageConfiguration ";

    /**
     * Target of selectCateFourthById; the wrapper adds no id of its own, so the caller's form must
     * carry whatever the server needs.
     */
    private static final String CATEGORY_SELECT_FOURTH = "/api/category/selectCateFourthById";


    private static final String APP_CATEGORY = "/api/category/appAppCategory";
    /**
     * Reached only through fetchAccountTitle as a token form.
     */
    private static final String ACCOUNT_TITLE_FIND = "/api/accountTitle/findAccountTitle";
    /**
     * fetchIntegralRechargeConditions posts here, while insertIntegralRecharge writes through the
     * separate RECHARGE_INSERT_INTEGRAL path.
     */
    private static final String INTEGRAL_RECHARGE_CONDITIONS = "/api/integralrecharge/findIntegralRechargeConditionsNew";

    /*
     *修改购物车选择型号接口
     */
    private static final String SHOPPING_CART_UPDATE_ALT = "/api/shoppingCart/update";
    /*
     *破圈活动跳转页面网址
     */
    private static final String TONGDUI_TRANSFORM = "/api/Tongdui/transform";
    /**
     * 用户选择当前型号接口
     */
    private static final String SPECIFICATIONS_CHOOSE = "/api/specifications/choose";
    /*
     * 活动分类
     */
    private static final String ACTIVITY_CATEGORY = "/api/activity/activityCategoryHander";
    /*
     * 活动主页面轮播图接口
     */
    private static final String ACTIVITY_TOP_BANNER = "/api/activity/activityTopBannerHander";
    /*
     * 活动规则页面
     */
    private static final String ACTIVITY_RULE_DESCRIPTION = "/api/activity/activityRuleDescription";
    /*
     * 活动主页面
     */
    private static final String APPMERCHANT_GET_ACTIVITY = "/api/appMerchantYfbActivity/getActivity";
    /*
     * 文字检索
     */
    private static final String SEARCH_COMMON_BY_SELECT = "/api/search/commonBySelect";
    /*
     * 根据用户id和活动id用户验证用户是否能参加该活动
     */
    private static final String MERCHANT_ACTIVITY_VERIFY = "/api/appMerchantYfbActivity/verifyActivity";

    /*
     * 云付通道接口
     */
    private static final String YUNFU_PAY = "/api/yunfu/pay";
    /*
     * 签约接口
     */
    private static final String HJ_AGREEMENT_SIGN = "/api/hj/hjAgreementSignApi";
    /*
     * 云付通道接口,积分支付
     */
    private static final String YUNFU_INTEGRAL_PAY = "/api/yunfu/integralPay";
    private static final String SEARCH_PRODUCT_ES = "/api/search/productEs";
    private static final String RED_ENVELOPE_WALLET_LIST = "/api/RedEnvelopeMyWallet/list";
    /*
     * 用户领取红包
     */
    private static final String RED_ENVELOPE_RAIN_OBTAIN = "/api/RedEnvelopeRain/obtainRedEnvelope";
    /*
     * 个人中心接口
     */
    private static final String PERSONAL_CENTER_FIND = "/api/personalCenter/findPersonalCenter";
    /*
     * 查询用户红包
     */
    private static final String RED_ENVELOPE_FIND_USER = "/api/RedEnvelopeRain/findUserRedEnvelope";
    private static final String RED_ENVELOPE_WALLET_DETAIL = "/api/RedEnvelopeMyWallet/detail";
    /*
     * 获取优品价值倍增活动
     */
    private static final String YOUPIN_FIND_VALUE_ADDED_INFO = "/api/youpin/findYouPinValueAddedInfo";
    private static final String DISCUSS_FIND_PARAMETER = "/api/userDiscuss/findProductDiscussParameter";
    /*
     * 反馈类型提交接口
     */
    private static final String USER_SUGGEST_SAVE_MSG_TYPE = "/api/userSuggest/saveUserMsgType";
    /**
     * Read by fetchUserCouponList; COUPON_GET_AVAILABLE and COUPON_INSERT_USER have their own
     * wrappers, so listing, availability and insertion are three distinct calls.
     */
    private static final String COUPON_FIND_USER_LIST = "/api/userCoupon/findUserCouponList";
    /*
     * 获取融推商城分类
     */
    private static final String CHILD_FIND_SUB_MALL_CATEGORY = "/api/child/findSubMallCategory";

    /*
     * 获取融推商城
     */
    private static final String CHILD_FIND_SUB_MALL_PRODUCT = "/api/child/findSubMallProduct";
    /*
     * 出轮播图
     */
    private static final String CHILD_BANNER = "/api/child/banner";
    /*
     * 购物车下单接口
     */
    private static final String PAY_SUBMIT_ORDER = "/api/pay/submitOrderPay";
    /**
     * Sent as a JSON string by submitHjPayOrder, the same encoding sendHjPayMessage uses for
     * HJ_PAY_SEND_MSG.
     */
    private static final String HJ_PAY_ORDER = "/api/hj/hjPayOrder";
    /*
     * 微信支付
     */
    private static final String PAY_WECHAT = "/api/pay/weChatPay";
    /*
     * 支付宝支付
     */
    private static final String PAY_ALI_RECHARGE = "/api/pay/aliPayRecharge";
    /*
     * 查询系统公告
     */
    private static final String SYSTEM_NOTICE_INFO = "/api/SystemNotice/findSystemNoticeInfo";
    /**
     * fetchHotSale posts here, while fetchHotSaleProduct uses HOT_SALE_FIND_PRODUCT; the two
     * differ only in path.
     */
    private static final String HOT_SALE_FIND_IN = "/api/hotSale/findHotSaleIn";
    /**
     * Target of updateLetterView; the list read goes to LETTER_FIND_LIST instead.
     */
    private static final String LETTER_UPDATE_VIEW = "/api/letter/updateLetterView";
    private static final String VERSION_UPGRADE_FIND = "/api/versionUpgrade/findVersionUpgrade";
    /**
     * Read only by fetchOrderFeeTemplate.
     */
    private static final String FEE_TEMPLATE_ORDER = "/api/feeTemplate/orderFeeTemplate";
    /*
     * 获取二维码接口
     */
    private static final String SYSTEM_NOTICE_FIND_QR_CODE = "/api/SystemNotice/findQrCode";
    /*
     * 退款退货提交接口
     */
    private static final String ORDER_RETURNS_APPLY_PLATFORM = "/api/orderReturns/applyPlatform";

    /**
     * Holds the same path as MESSAGE_SEND_ALT, so sendMessage (JSON string) and sendMessageByType
     * (one-field form) reach one server path with different body encodings.
     */
    private static final String MESSAGE_SEND = "/api/message/sendMessage";
    /**
     * sendSmsToken posts its JSON string here.
     */
    private static final String MESSAGE_SMS_TOKEN = "/api/message/smsToken";
    /**
     * Paired with HOT_SALE_FIND_IN; only fetchHotSaleProduct reads it.
     */
    private static final String HOT_SALE_FIND_PRODUCT = "/api/hotSale/findHotSaleInProduct";

    /**
     * Target of fetchUserReturns, separate from the ORDER_RETURN_* detail paths further down.
     */
    private static final String ORDER_RETURNS_USER_FIND = "/api/orderReturns/userFindReturns";
    /**
     * 查信息配置
     */
    private static final String INDEX_DOG_APRIL_INIT = "/api/index/new/dogAprilMainInit";
    /**
     * 小狗配置页
     */
    private static final String INDEX_DOG_APRIL_MODULE = "/api/index/new/dogAprilMainModule";
    /**
     * With YUNFUBAO_TRANSFER and YUNFUBAO_TRANSFER_CONFIG this makes the yunFuBaoTransfer group;
     * each of the three has its own token-form wrapper.
     */
    private static final String YUNFUBAO_USER_INFO = "/api/yunFuBaoTransfer/userInfo";
    /**
     * Written through transferYunFuBao, which is separate from transferYfBaoMoney and its
     * YFBAO_TRANSFER_MONEY path.
     */
    private static final String YUNFUBAO_TRANSFER = "/api/yunFuBaoTransfer/transfer";
    /**
     * Read by fetchYunFuBaoConfig.
     */
    private static final String YUNFUBAO_TRANSFER_CONFIG = "/api/yunFuBaoTransfer/config";
    /**
     * fetchExchangeChainActInfo posts a JSON string here.
     */
    private static final String EXCHANGE_CHAIN_ACT_INFO = "/api/user/exchangeChainIntegral/exchangeChainActInfo";
    /**
     * fetchUserValueAddedCardVo posts here with a freshly built empty form, so the request carries
     * no form fields.
     */
    private static final String VALUE_ADDED_CARD_USER_NEW_VO = "/api/valueAddedCard/selectUserUserValueAddedCardNewVo";
    private static final String VALUE_ADDED_CARD_INSERT_NEW = "/api/valueAddedCard/insertUserValueAddedCardNew";

    /**
     * fetchUserValueAddedCard also sends an empty form, to this path rather than the NewVo one
     * above.
     */
    private static final String VALUE_ADDED_CARD_USER = "/api/valueAddedCard/selectUserUserValueAddedCard";
    /**
     * Target of insertValueAddedCardC, which, unlike the two empty-form reads above, forwards the
     * caller's form.
     */
    private static final String VALUE_ADDED_CARD_INSERT_NEW_C = "/api/valueAddedCard/insertUserValueAddedCardNewC";
    /**
     * 增值卡客户升级买卡接口
     */
    private static final String VALUE_ADDED_CARD_UP_INFO = "/api/valueAddedCard/findUpInfo";
    /**
     * findUserUnionPay reads here; updateUserUnionPay writes the sibling path on the next line.
     */
    private static final String UNION_PAY_FIND_USER = "/api/unionPay/findUserUnionPay";
    /**
     * Target of updateUserUnionPay.
     */
    private static final String UNION_PAY_UPDATE_USER = "/api/unionPay/updateUserUnionPay";
    /**
     * 首页弹窗将状态改为查看
     */
    private static final String INDEX_UPDATE_WINDOW_SING_TYPE = "/api/index/new/updateWindowSingType";
    /**
     * 首页获得弹窗信息
     */
    private static final String INDEX_FIND_ADVERTISEMENT = "/api/index/new/findIndexAdvertisement";
    /**
     * 首页新手指引
     */
    private static final String INDEX_FIND_GUIDE_IMG = "/api/index/new/findIndexGuideImg";
    /**
     * 获取地址信息
     */
    private static final String ADDRESS_FIND_INFO = "/api/adress/findAddressInfo";

    /**
     * 查询订单支付接口
     */
    private static final String PAY_FIND_ORDER = "/api/pay/findOrderPay";
    /**
     * 查询微信收款订单
     */
    private static final String PAY_WEIXIN_ORDER_QUERY = "/api/pay/findWeixinPayOrderQuery";
    /**
     * Read by queryWeixinPayRecharge, one of three weixin query paths next to the order and
     * value-add queries.
     */
    private static final String PAY_WEIXIN_RECHARGE_QUERY = "/api/pay/findWeixinPayOrderQueryRecharge";

    /**
     * 查询微信收款订单
     */
    private static final String PAY_WEIXIN_VALUEADD_QUERY = "/api/pay/findWeixinPayOrderQueryValueaddCard";
    /**
     * 查询优品价值倍增价值
     */
    private static final String YOUPIN_SEARCH_VALUE_ADDED = "/api/youpin/searchYouPinValueAddedInfo";

    /**
     * fetchAllHjBank sends a token form here, whereas the two other Hj wrappers send JSON strings.
     */
    private static final String HJ_SELECT_ALL_BANK = "/api/hj/selectAllHjBank";
    /**
     * 认证发送短信
     */
    private static final String HJ_PAY_SEND_MSG = "/api/hj/hjPaySendMsg";
    /**
     * 判断是否设置支付密码
     */
    private static final String VERIFY_PASSWORD = "/api/verifyPassWord";

    /**设置提款密码接口*/
    private static final String SET_UP_WITHDRAW_PAY_WORD = "/api/setUpWithdrawPayWord";
    /**
     * Target of setPassword; setWithdrawPayWord and updatePassword each use a different path.
     */
    private static final String SET_PASSWORD = "/api/setPassWord";
    /**
     * 跑马灯播查询接口
     */
    private static final String HEADLINES_NEWS = "/api/headlines/news";

    /**
     * 拉取非管理云付通道支付列表
     */
    private static final String PAYCONTROL_SELECT_ALL = "/api/paycontroll/new/selectAllPay";
    /**
     * 拉取管理云付通道支付列表
     */
    private static final String PAYCONTROL_PAYTYPE = "/api/paycontroll/paytype";

    /**
     * Read by fetchLetterList; fetchAllUnreadMessage uses LETTER_FIND_ALL_UNREAD with an empty
     * form instead.
     */
    private static final String LETTER_FIND_LIST = "/api/letter/findLetterList";
    /**
     * fetchAppLogistics posts a JSON string here, whereas fetchLogistics sends a form to
     * FIND_WULIU.
     */
    private static final String FIND_WULIU_APP = "/api/findWuLiu/appFindWuLiu";
    /**
     * 获得帮助信息
     */
    private static final String HELP_FIND = "/api/findHelp/findHelp";
    /**
     * 获得物流信息
     */
    private static final String FIND_WULIU = "/api/findWuLiu/findWuLiu";

    /**
     * 投资倍增接口
     */
    private static final String EARNINGS_MANAGE_AWARD = "/api/earnings/manageAward";
    /**
     * 投资倍增跳转网址
     */
    private static final String EARNINGS_PARAM = "/api/earnings/param";
    /**
     * 投资倍增日志
     */
    private static final String EARNINGS_MANAGE_AWARD_LOG = "/api/earnings/manageAwardLog";
    /**
     * 投资倍增列表
     */
    private static final String EARNINGS_ACCOUNT_ASSET = "/api/earnings/forTheAccountAsset";
    /**
     * 注册接口
     */
    private static final String REGIST = "/api/regist";
    /**
     * 无号注册接口
     */
    private static final String NO_CODE_REGISTER = "/api/noCodeRegister";
    /**
     * 验证码登录接口
     */
    private static final String AUTH_CODE_REGIST = "/api/authCodeLogin/regist";
    /**
     * 生成用户二维码
     */
    private static final String ORCODE_GENERATE_FIND = "/api/orcodegenerate/findUserOrCodeGenerate";
    /**
     * 用户注册接口
     */
    private static final String USER_REG = "/api/user/regUser";
    private static final String USER_FIND_PASSWORD_BY_NAME = "/api/user/findPasswordByUserName";
    /**
     * 获得用户服务约定
     */
    private static final String SERVICE_CONTRACT_FIND = "/api/findServiceContract/findServiceContract";

    /**
     * 用户投诉建议接口
     */
    private static final String USER_SUGGEST_APP_FIND = "/api/userSuggest/appFindUserSuggest";
    // 兑换商圈
    /**
     * 查询兑换物品
     */
    private static final String EXCHANGE_SHOP = "/api/exchangeshop";
    /**
     * 兑换列表
     */
    private static final String EXCHANGE_TRADE_LIST = "/api/exchange_trade/list";

    /**
     * 挂单接口
     */
    private static final String EXCHANGE_TRADE_BUY = "/api/exchange_trade/buy";

    /**
     * 付款接口
     */
    private static final String EXCHANGE_TRADE_PAY_FINISH = "/api/exchange_trade/pay_finish";

    /**
     * 退出兑换接口
     */
    private static final String EXCHANGE_TRADE_PAY_CANCEL = "/api/exchange_trade/pay_cancel";

    /**
     * Target of appealExchangeTrade in the exchange_trade group.
     */
    private static final String EXCHANGE_TRADE_APPEAL = "/api/exchange_trade/appeal";

    /**
     * Target of payConfirmExchangeTrade, distinct from the pay_finish and pay_cancel paths above
     * it.
     */
    private static final String EXCHANGE_TRADE_PAY_CONFIRM = "/api/exchange_trade/pay_confirm";

    /**
     * Read by fetchExchangeOrderDetail.
     */
    private static final String EXCHANGE_TRADE_ORDER_DETAIL = "/api/exchange_trade/order_detail";

    private static final String EXCHANGE_INTEGRAL_TO_NXE_COMPUTE = "/api/user/exchangeChainIntegral/integralToNxeCompute";

    private static final String SEND_MESSAGE_PUBLIC_WITHDRAWAL_RECORD = "/api/sendMessage/userPublicWithdrawalRecord";
    /**
     * Holds the same path as CERTIFICATION_SELECT_VO_ALT, the constant selectCertificationVo
     * actually posts to.
     */
    private static final String CERTIFICATION_SELECT_VO = "/api/certification/selectCertificationVo";
    // 直单产品
    /**
     * 查询商品评论信息
     */
    private static final String PRODUCT_FIND_NEW_DISCUSS = "/api/product/findNewProductDiscuss";
    /**
     * Read by fetchRecommendProduct; fetchRecommendProducts posts to the different
     * PRODUCT_RECOMMEND path, so the two wrappers are not interchangeable.
     */
    private static final String PRODUCT_FIND_RECOMMEND = "/api/product/findRecommendProduct";
    /**
     * 获取详情图片
     */
    private static final String PRODUCT_FIND_DETAIL_IMG = "/api/product/findProductDetailImg";
    /**
     * 获取详情图片
     */
    private static final String PRODUCT_FIND_DETAIL_IMG2 = "/api/product/findDetailImg";
    /**
     * 获得直单商品信息
     */
    private static final String PRODUCT_NEW_FIND_INFO = "/api/product/new/findProductInfo";
    /**
     * 获得欣物商品详情接口
     */
    private static final String PRODUCT_DETAIL = "/api/product/productDetail";
    /**
     * The one path here with both a form wrapper (fetchYfMoneyLog) and a JSON wrapper
     * (fetchYfMoneyLogJson).
     */
    private static final String NEW_USER_YFMONEY_LOG = "/api/newUserYfMoney/findUserYfMoneyLogVoNew";
    private static final String NEW_USER_YFBAO_LOG = "/api/newUserYfBao/findUserYfBaoLogInfoNew";
    /**
     * Target of fetchProductDetailAppreciation.
     */
    private static final String PRODUCT_DETAIL_APPRECIATION = "/api/product/productDetailAppreciation";
    /**
     * Target of afterSaleProduct.
     */
    private static final String PRODUCT_PACKAGING_AFTER_SALE = "/api/product/packaging/afterSale";

    /**
     * Read by queryUnionPayOrder.
     */
    private static final String PAY_UNION_ORDER_QUERY = "/api/pay/findUnionPayOrderQuery";
    /**
     * Read by queryAliPayOrder.
     */
    private static final String PAY_ALI_ORDER_QUERY = "/api/pay/findAliPayOrderQuery";
    private static final String PAY_REQUEST = "/api/pay/request";
    /**
     * 微信支付
     */
    private static final String PAY_WECHAT_RECHARGE = "/api/pay/weChatPayRecharge";
    /**
     * Target of payWeChatFinanceCard, apart from PAY_WECHAT and PAY_WECHAT_RECHARGE.
     */
    private static final String PAY_WECHAT_FINANCE_CARD = "/api/pay/weChatPayFinanceCard";
    /**
     * 滑动验证
     */
    private static final String MESSAGE_VALIDATE_CAPTCHA = "/api/message/validateCaptcha";
    /**
     * 获取红包初测
     */
    private static final String ENVELOP_ADVANCE_RED = "/api/envelop/findAdvanceRedActivity";
    /**
     * 获得资产表
     */
    private static final String MY_ASSETS_FIND = "/api/myAssets/findMyAssets";
    /**
     * 获取用户信息
     */
    private static final String USER_FIND_INFO = "/api/user/findUserInfo";
    /**
     * 获取任务中心
     */
    private static final String TASK_CENTER_FIND_ACTIVITY = "/api/taskcenter/findTaskActivity";
    /**
     * 获取代理人数
     */
    private static final String PARTNER_FIND_SUBORDINATE_COUNT = "/api/myPartner/findSubordinateCount";
    /**
     * 更新个人信息
     */
    private static final String USER_UPDATE_INFO = "/api/user/updateUserInfo";
    /**
     * 获取团队用户
     */
    private static final String PARTNER_INFO = "/api/myPartner/info";
    /**
     * 查询下级用户
     */
    private static final String PARTNER_FIND_SUBORDINATE = "/api/myPartner/findSubordinate";
    /**
     * 发送验证码
     */
    private static final String MESSAGE_SEND_ALT = "/api/message/sendMessage";
    /**
     * 查询直单账户信息
     */
    private static final String YFMONEY_FIND_USER_INFO = "/api/UserYFMoney/findUserYfMoneyinfo";
    /**
     * 查询直单账户信息
     */
    private static final String YFMONEY_SELECT_INFO = "/api/UserYFMoney/selectYfMoneyInfo";
    /**
     * Read by fetchActivityProbability; useActivityProbability writes through the next path.
     */
    private static final String ACTIVITY_PROBABILITY_FIND = "/api/activityProbability/findActivityProbability";

    /**
     * Target of useActivityProbability.
     */
    private static final String ACTIVITY_PROBABILITY_USE = "/api/activityProbability/useActivityProbability";

    /**
     * Read by judgeWithdrawPassword.
     */
    private static final String USER_JUDGE_WITHDRAW_PASSWORD = "/api/user/judgeWithdrawPassword";

    /**
     * Target of transferYfBaoMoney.
     */
    private static final String YFBAO_TRANSFER_MONEY = "/api/UserYfBao/yfBaoTransferMoney";
    /**
     * Read by selectYfInteralInfo.
     */
    private static final String YU_INTEGRAL_INFO = "/api/yuIntegral/selectYfInteralInfo";

    /**
     * findPassword posts here with the token, like most form wrappers; only loginAuthCode skips
     * it.
     */
    private static final String FIND_PASSWORD = "/api/findPassWord";
    /**
     * 已绑定银行卡
     */
    private static final String BANK_LIST = "/api/bank/list";
    /**
     * 修改登录密码
     */
    private static final String USER_UPDATE_PASSWORD = "/api/user/updatePassword";
    /**
     * The /api/bank group; deleteBank posts here, while deleteBankCard uses the
     * /api/attention/bank path BANK_DELETE_CARD.
     */
    private static final String BANK_DELETE = "/api/bank/del";
    /**
     * Target of addBank; insertUserBankInfo adds through ATTENTION_BANK_INSERT instead.
     */
    private static final String BANK_ADD = "/api/bank/add";
    /**
     * 购物车更新购物车
     */
    private static final String CART_UPDATE = "/api/shoppingCart/update";
    /**
     * 查询地址
     */
    private static final String ADDRESS_FIND_CITY = "/api/adress/findCity";
    /**
     * 查询地址
     */
    private static final String ADDRESS_FIND_PROVINCE = "/api/adress/findProvince";
    /**
     * 查询地址
     */
    private static final String ADDRESS_FIND_COUNTRY = "/api/adress/findCountry";
    /**
     * 购物车添加地址
     */
    private static final String ADDRESS_ADD = "/api/adress/addAddressInfo";
    /**
     * 更新地址
     */
    private static final String ADDRESS_UPDATE = "/api/adress/updateAddressInfo";
    /**
     * 删除地址
     */
    private static final String ADDRESS_DELETE = "/api/adress/deleteAddressInfo";
    /**
     * Target of deleteShoppingCart.
     */
    private static final String CART_DELETE = "/api/shoppingCart/delete";
    /**
     * Read by fetchExpressCompany.
     */
    private static final String ORDER_FIND_EXPRESS_COMPANY = "/api/order/findExpressCompany";
    /**
     * fetchAwardRules posts an empty form here.
     */
    private static final String USER_ORDER_AWARD_RULES = "/api/userOrder/getAwardRules";
    /**
     * getAward forwards the caller's form here.
     */
    private static final String USER_ORDER_GET_AWARD = "/api/userOrder/getAward";
    /**
     * Read by searchUserOrderList; searchOrderInit uses the separate searchOrderInit path.
     */
    private static final String USER_ORDER_SEARCH_LIST = "/api/userOrder/searchUserOrderList";
    /**
     * deleteOrder posts here, and deleteOrderPay uses the next path.
     */
    private static final String USER_ORDER_DEL = "/api/userOrder/delOrder";
    /**
     * Target of deleteOrderPay.
     */
    private static final String USER_ORDER_DEL_PAY = "/api/userOrder/delOrderPay";
    /**
     * Target of cancelOrder.
     */
    private static final String PAY_CANCEL_ORDER = "/api/pay/cancellationOrder";
    /**
     * 查询订单快递
     */
    private static final String USER_ORDER_FIND_WULIU = "/api/userOrder/findOrderWuLiu";
    /**
     * Read by searchOrderInit.
     */
    private static final String USER_ORDER_SEARCH_INIT = "/api/userOrder/searchOrderInit";
    private static final String PAY_LOCK_EXCHANGE_INTEGRAL = "/api/pay/lockExchangeChainIntegral";
    /**
     * unlockExchangeChainIntegral posts its JSON string here.
     */
    private static final String PAY_UNLOCK_EXCHANGE_INTEGRAL = "/api/pay/unlockExchangeChainIntegral";
    private static final String EARNINGS_SUBSIDY_LOG_INFO = "/api/earnings/subsidyLogInfo";
    /**
     * 确认收货
     */
    private static final String USER_ORDER_UPDATE_CONFIRM = "/api/userOrder/updateConfirmReceipt";
    private static final String CHAIN_INTEGRAL_LIST_NXE_PRICE = "/api/user/chainIntegral/listNxePrice/";
    private static final String CHAIN_INTEGRAL_LOG_NXE = "/api/user/chainIntegral/listLogNxe/";
    private static final String CHAIN_INTEGRAL_LOG_RELEASE = "/api/user/chainIntegral/listLogRelease/";
    private static final String CHAIN_INTEGRAL_LOG_EXCHANGE = "/api/user/chainIntegral/logListExchange/";
    private static final String CHAIN_INTEGRAL_VIEW_NXE = "/api/user/chainIntegral/view/nxe";
    private static final String CHAIN_INTEGRAL_VIEW_RELEASE = "/api/user/chainIntegral/view/release";
    private static final String CHAIN_INTEGRAL_VIEW_EXCHANGE = "/api/user/chainIntegral/view/exchange";
    private static final String EXCHANGE_CHAIN_VIEW = "/api/user/exchangeChainIntegral/view";
    private static final String NXE_OUT_VIEW = "/api/user/nxeOut/view";
    private static final String NXE_IN_VIEW = "/api/user/nxeIn/view";
    private static final String NXE_OUT = "/api/user/nxeOut/out";
    private static final String EXCHANGE_CONVERT_INTEGRAL_TO_NXE = "/api/user/exchangeChainIntegral/convertIntegralToNxe";
    private static final String EXCHANGE_CONVERT_NXE_TO_INTEGRAL = "/api/user/exchangeChainIntegral/convertNxeToIntegral";
    private static final String NXE_OUT_CALCULATE_SERVICE_CHARGE = "/api/user/nxeOut/calculateServiceCharge";
    /**
     * 查询红包详情
     */
    private static final String RED_ENVELOPE_RAIN_INFO = "/api/RedEnvelopeRain/findRedEnvelopeInfo";

    /******===================资产表相关============***/
    private static final String MERCHANT_DAILY_CENTER_LIST = "/api/merchantDailyActivity/findCenterMerchantList";
    private static final String MERCHANT_DAILY_CENTER_PAGE = "/api/merchantDailyActivity/findCenterMerchantListForPage";

    private static final String EARNINGS_SUBSIDY_LOG = "/api/earnings/subsidyLog";
    private static final String EARNINGS_SUBSIDY = "/api/earnings/subsidy";
    /**
     * Read by fetchWithdrawalRate.
     */
    private static final String TRADING_FIND_WITHDRAWL_RATE = "/api/tradingRecording/findWithdrawlRate";
    /**
     * Read by fetchNewWithdrawalInfo.
     */
    private static final String TRADING_USER_NEW_WITHDRAWAL = "/api/tradingRecording/userNewWithdrawalMoneyInfo";
    private static final String TRADING_USER_WITHDRAWAL_INFO = "/api/tradingRecording/userWithdrawalMoneyInfo";
    /**
     * Read by fetchTigerAssets.
     */
    private static final String ACTIVITY_PROBABILITY_TIGER = "/api/activityProbability/findTigerAssets";
    /**
     * Read by fetchActivityProbabilityCount.
     */
    private static final String ACTIVITY_PROBABILITY_COUNT = "/api/activityProbability/findActivityProbabilityCount";
    /**
     * Read by fetchAllActivityProbabilityLog.
     */
    private static final String ACTIVITY_PROBABILITY_ALL_LOG = "/api/activityProbability/findAllActivityProbabilityLog";
    /**
     * 赠送运付白积分情况
     */
    private static final String ACTIVITY_PROBABILITY_GIVE_DAY = "/api/activityProbability/giveDayActivityProbability";
    /**
     * Target of updateCertification.
     */
    private static final String CERTIFICATION_UPDATE = "/api/certification/updateCertification";
    /******===================资产表相关============***/

    /******===================搜索相关============***/
    private static final String KEYWORD_SELECT_TOP_TEN = "/api/keyword/selectKeyWordTopTenByWord";

    /**
     * Read by selectKeyWordTopFive through postEmpty, so no form, token form or JSON string is
     * built for it.
     */
    private static final String KEYWORD_SELECT_TOP_FIVE = "/api/keyword/selectKeyWordTopFive";
    /**
     * Target of updateKeywordClickNum.
     */
    private static final String KEYWORD_UPDATE_CLICK_NUM = "/api/keyword/updateClickNum";
    private static final String SEARCH_PRODUCT_INFO_AND_MERCHANT = "/api/search/findProductInfoAndMerchant ";
    /**
     * searchCommon posts JSON here; searchCommonBySelect uses SEARCH_COMMON_BY_SELECT with the
     * same encoding.
     */
    private static final String SEARCH_COMMON = "/api/search/common";
    /******===================搜索相关============***/

    /******===================任务中心相关============***/
    private static final String TASK_CENTER_FIND_SARE_INFO = "/api/taskcenter/findUserSareInfo";
    /**
     * Read by fetchTaskActivityInfo.
     */
    private static final String TASK_CENTER_FIND_ACTIVITY_INFO = "/api/taskcenter/findTaskActivityInfo";
    /**
     * 查询用户任务中心数量
     */
    private static final String TASK_CENTER_FIND_USER_INFO = "/api/taskcenter/findTaskUserInfo";
    /**
     * 领取奖励
     */
    private static final String TASK_CENTER_RECEIVE_REWARD = "/api/taskcenter/receiveTaskReward";
    /**
     * Read by fetchUserTaskActivityInfo.
     */
    private static final String TASK_CENTER_FIND_USER_ACTIVITY_INFO = "/api/taskcenter/findUserTaskActivityInfo";
    private static final String TASK_CENTER_FIND_TEAM_USER = "/api/taskcenter/findTeamUser";
    /******===================任务中心相关============***/

    /******===================商家日常活动相关============***/
    private static final String MERCHANT_DAILY_ATTENTION = "/api/merchantDailyActivity/findMerchantAttention";
    /**
     * Read by fetchMerchantNewDailyActivity.
     */
    private static final String MERCHANT_DAILY_NEW = "/api/merchantDailyActivity/findNewMerchantDailyActivity";
    /**
     * 商家日常活动,查询商家活动数量
     */
    private static final String MERCHANT_DAILY_FIND_DAILY = "/api/merchantDailyActivity/findDailyActivity";
    private static final String MERCHANT_DAILY_FROM_CENTER = "/api/merchantDailyActivity/findMerchantDailyFromCenter";
    /**
     * Target of clickToGetPrize.
     */
    private static final String MERCHANT_DAILY_CLICK_PRIZE = "/api/merchantDailyActivity/clickToGetPrize";
    /**
     * Read by fetchMerchantActivityShare.
     */
    private static final String MERCHANT_DAILY_ACTIVITY_SHARE = "/api/merchantDailyActivity/findMerchantActivityShare";
    /**
     * Read by fetchMerchantContentShare.
     */
    private static final String MERCHANT_DAILY_CONTENT_SHARE = "/api/merchantDailyActivity/findMerchantContentShare";
    /**
     * Target of shareCallBack.
     */
    private static final String MERCHANT_DAILY_SHARE_CALLBACK = "/api/merchantDailyActivity/shareCallBack";
    /**
     * Read by fetchMerchantGoodStar.
     */
    private static final String MERCHANT_DAILY_GOOD_STAR = "/api/merchantDailyActivity/findMerchantGoodStar";
    private static final String MERCHANT_DAILY_GOOD_STAR_HISTORY = "/api/merchantDailyActivity/findMerchantGoodStarHistory";
    /**
     * Read by fetchMerchantGoodStarPicture.
     */
    private static final String MERCHANT_DAILY_GOOD_STAR_PICTURE = "/api/merchantDailyActivity/findMerchantGoodStarPicture";
    private static final String MERCHANT_DAILY_GOOD_STAR_PICTURE_HISTORY = "/api/merchantDailyActivity/findMerchantGoodStarPictureHistory";
    /******===================商家日常活动相关============***/

    /******===================精选活动相关============***/
    private static final String SELECTION_AD_LIST = "/api/selectionNewProduct/findSelectionAdList";
    /**
     * Read by fetchSelectionNewProductList, which takes a form, unlike fetchSelectionAdList's
     * empty one.
     */
    private static final String SELECTION_NEW_PRODUCT_LIST = "/api/selectionNewProduct/findSelectionNewProductList";
    /******===================精选活动相关============***/

    /******===================浏览记录相关============***/
    private static final String BROWSE_RECORD_DELETE = "/api/browse/record/delete";
    /**
     * Read by fetchBrowseProductInfo.
     */
    private static final String BROWSE_RECORD_PRODUCT_INFO = "/api/browse/record/productInfo";
    /**
     * Target of emptyBrowseRecord; deleteBrowseRecord uses BROWSE_RECORD_DELETE instead.
     */
    private static final String BROWSE_RECORD_EMPTY = "/api/browse/record/empty";
    /******===================浏览记录相关============***/

    /******===================相关用户是否关注============***/
    private static final String ATTENTION_RECOMMEND_MERCHANT = "/api/attention/selectRecommendMerchantByAccountId";
    /**
     * Read by selectRecentlyUpdateProduct.
     */
    private static final String ATTENTION_RECENTLY_UPDATE = "/api/attention/selectRecentlyUpdateProduct";
    private static final String ATTENTION_MERCHANT_LIST = "/api/attention/merchant/list";
    /**
     * Read by checkAttentionProduct.
     */
    private static final String ATTENTION_WHETHER_PRODUCT = "/api/attention/whether/product/attention";
    /**
     * Target of attentionMerchant; the next path undoes it through unattentionMerchant.
     */
    private static final String ATTENTION_MERCHANT_ATTENTION = "/api/attention/merchant/attention";
    /**
     * Target of unattentionMerchant.
     */
    private static final String ATTENTION_MERCHANT_UNATTENTION = "/api/attention/merchant/unAttention";
    /******===================相关用户是否关注============***/

    private static final String RED_ENVELOPE_SPONSOR_LEADERBOARD = "/api/RedEnvelopeRain/findSponsorLeaderboards";
    /*
    排行榜
     */
    private static final String RED_ENVELOPE_RICH_FRIENDS = "/api/RedEnvelopeRain/findRichFriendsLeaderboards";

    /******===================钱包接口============***/
    //判断是否扫过推广码
    private static final String REFERRER_SWEEP_CODE = "/api/referrer/sweepCodeReferrerInfo";
    /*获取用户自己的钱包*/
    private static final String RED_ENVELOPE_WALLET_INFO = "/api/RedEnvelopeMyWallet/info";
    //查询银行卡数量
    private static final String ATTENTION_BANK_CARD_LIST = "/api/attention/bank/findBankCardList";
    //查询用户绑定银行卡列表
    private static final String BANK_FIND_USER_LIST = "/api/attention/bank/findUserBankList";
    /**
     * Target of insertUserBankInfo.
     */
    private static final String ATTENTION_BANK_INSERT = "/api/attention/bank/insertUserBankInfo";
    //设置默认卡
    private static final String BANK_SET_DEFAULT = "/api/attention/bank/setDefault";
    //删除银行卡
    private static final String BANK_DELETE_CARD = "/api/attention/bank/deleteBankCardById";
    /******===================钱包接口============***/
    private static final String GET_USER_INFO = "/api/getUserInfo";
    private static final String GET_USER_INFO_BY_REFERRAL_CODE = "/api/getUserInfoByReferralCode ";
    /**
     * 获取银联支付剩余时间
     */
    private static final String UNION_PAY_FIND_TIME_REMAINING = "/api/unionPay/findTimeRemaining";
    private static final String YFBAO_PROBABILITY_LOG = "/api/yfBaoProbability/findYfBaoProbabilityLog";
    private static final String YFBAO_PROBABILITY_USER_LOG = "/api/yfBaoProbability/findUserYfBaoProbabilityLog";
    /**
     * Read by fetchYfBaoPrizeProbability.
     */
    private static final String YFBAO_PROBABILITY_PRIZE = "/api/yfBaoProbability/findYfBaoProbabilityPrizeNew";
    /**
     * 查询候选账户资产
     */
    private static final String USER_ACCOUNTS_FIND = "/api/userAccounts/findUserAccountsInfo";
    /**
     * 使用倍增器
     */
    private static final String YFBAO_PROBABILITY_USE = "/api/yfBaoProbability/useYfBaoProbabilityNew";
    /**
     * 查看优品倍增器
     */
    private static final String YFBAO_PROBABILITY_SELECT_WINDOWS = "/api/yfBaoProbability/selectIsWindowsForAccountId ";
    /**
     * 获得赋能
     */
    private static final String YFBAO_FIND_APP_LOG = "/api/UserYfBao/findAppUserYfBaoLog";
    /**
     * 获得赋能
     */
    private static final String YFBAO_SELECT_INFO = "/api/UserYfBao/selectYfBaoInfo";
    /**
     * 获得赋能额度
     */
    private static final String YFBAO_SELECT_BAO_MONEY = "/api/UserYfBao/selectBaoMoneyInfo";
    /**
     * 获得赋能账户
     */
    private static final String YFBAO_FIND_USER_INFO = "/api/UserYfBao/findUserYfBaoinfo";
    /**
     * Read by fetchUserYfMoneyVo.
     */
    private static final String YFMONEY_SELECT_VO = "/api/UserYFMoney/selectUserYfMoneyVo";
    /**
     * Target of unbindBank.
     */
    private static final String UNBIND_BANK_CARD = "/api/attention/unboundBank";
    /*
     *微信扫码支付
     */
    private static final String REAPAL_WEIXIN_PAY = "/api/reapal/ReapalPayWeiXinPay";
    /**
     * Read by queryReapalWeixinPay, the query side of payReapalWeChat.
     */
    private static final String REAPAL_WEIXIN_QUERY = "/api/reapal/findReapalWeiXinPayQuery";
    /**
     * Target of payOrder.
     */
    private static final String PAY_ORDER = "/api/pay/order";
    /**
     * Read by checkThirdPartBind.
     */
    private static final String THIRD_PART_CHECK_BIND = "/api/thirdPart/checkBind";
    /**
     * Read by fetchRegisterUrl.
     */
    private static final String THIRD_PART_FIND_REGISTER_URL = "/api/thirdPart/findRegisterUrl";
    /**
     * 获取单个直播的活动接口
     */
    private static final String APPMERCHANT_FIND_ACTIVITY_PRODUCT = "/api/appMerchantYfbActivity/findActivityProduct";
    /**
     * 活动直播单个活动，拉取全部
     */
    private static final String ACTIVITY_FIND_APP_VO_NEW = "/api/activity/findAppActivityVoFromTypeNew";
    /**
     * Read by fetchStrategyNews.
     */
    private static final String STRATEGY_NEWS = "/api/strategy/news";
    /**
     * 三级分类页
     */
    private static final String CATEGORY_SUB_INFO = "/api/category/findCategorySubInfo";
    /**
     * Read by fetchStrategyBanner.
     */
    private static final String STRATEGY_BANNER = "/api/strategy/banner";
    private static final String CATEGORY_CHILD_TYPE_ONE = "/api/category/child/typeOne";
    private static final String YUNFUBOA_VALUE_ADDED_SELECT_PRODUCT = "/api/valueAddedArea/findValueAddedProduct";
    private static final String YUNFUBOA_VALUE_ADDED_SELECT_PRODUCT_NEW = "/api/valueAddedArea/findValueAddedProductnew";
    /**
     * Read by fetchRecommendProducts, not fetchRecommendProduct.
     */
    private static final String PRODUCT_RECOMMEND = "/api/product/recommend";
    /**
     * Read by fetchAttentionProductList.
     */
    private static final String ATTENTION_PRODUCT_LIST = "/api/attention/product/list";
    /**
     * Read by fetchUserStatusConf.
     */
    private static final String USER_STATUS_CONF = "/api/user/status_conf";
    /**
     * Target of unattentionProduct.
     */
    private static final String ATTENTION_PRODUCT_UNATTENTION = "/api/attention/product/unAttention";
    /**
     * Read by fetchQiniuToken.
     */
    private static final String QINIU_TOKEN = "/api/qiniu/appQiNiuToken";
    /**
     * 完成支付接口,开放给直单界面
     */
    private static final String PAY_SUBMIT_ORDER_APPRECIATION = "/api/pay/submitOrderPayAppreciation";
    /**
     * 获取可用优惠券
     */
    private static final String COUPON_GET_AVAILABLE = "/api/userCoupon/getCouponAvailable";

    /**
     * 购买优惠券
     */
    private static final String COUPON_INSERT_ACTIVITY_AVAILABLE = "/api/userCoupon/insertActivityCouponAvailable";
    /**
     * 购买优惠券
     */
    private static final String COUPON_INSERT_USER = "/api/userCoupon/insertUserCoupon";
    private static final String USER_ORDER_FIND_ALL = "/api/userOrder/findUserOrderAll";
    /**
     * Read by fetchOrderAllDetail.
     */
    private static final String USER_ORDER_FIND_ALL_DETAIL = "/api/userOrder/findOrderAllDetail";
    /**
     * fetchAllUnreadMessage posts an empty form here.
     */
    private static final String LETTER_FIND_ALL_UNREAD = "/api/letter/findAllUnreadMessage";
    // 申请退款退货相关
    private static final String CART_INSERT = "/api/shoppingCart/insert";
    /**
     * Target of applyOrderReturn, separate from APPLY_RETURN_INSERT and
     * ORDER_RETURNS_APPLY_PLATFORM.
     */
    private static final String ORDER_RETURNS_USER_APPLY = "/api/orderReturns/userApplyForOrderReturns";
    /**
     * Read by fetchOrderReturnInfo.
     */
    private static final String ORDER_RETURN_FIND_INFO = "/api/orderReturns/findOrderReturnInfo";
    /**
     * Read by fetchOrderReturnInfoById.
     */
    private static final String ORDER_RETURN_FIND_BY_ID = "/api/orderReturns/findOrderReturnInfoById";
    /**
     * Target of sendOrderReturnGoods.
     */
    private static final String ORDER_RETURN_SEND_GOODS = "/api/orderReturns/orderReturnSendGoods";
    /**
     * Target of receiveUserReturn.
     */
    private static final String ORDER_RETURNS_USER_RECEIVE = "/api/orderReturns/userReceive";
    /**
     * Target of confirmOrderReceipt, which is different from updateConfirmReceipt's userOrder
     * path.
     */
    private static final String ORDER_RETURNS_CONFIRM_RECEIPT = "/api/orderReturns/confirmReceipt";

    /**
     * Read by fetchApplyRecord.
     */
    private static final String APPLY_RETURN_FIND_RECORD = "/api/ApplyReturn/findUserApplyRecord";
    private static final String INDEX_FIND_APP_WINDOW_INFO = "/api/index/new/findAppWindowInfo";
    /**
     * Target of releaseAdvExchange.
     */
    private static final String PRODUCT_ADV_EXCHANGE_ADD_RELEASE = "/api/product/adv_exchange_add_release";
    /**
     * Read by fetchApplyReturnDetail.
     */
    private static final String APPLY_RETURN_FIND_DETAIL = "/api/ApplyReturn/findUserApplyReturnDetail";
    /**
     * Read by fetchCertificationInfo.
     */
    private static final String CERTIFICATION_FIND_INFO = "/api/certification/findCertificationInfo";
    private static final String USER_ORDER_FIND_LIST = "/api/userOrder/findUserOrderList";
    private static final String CERTIFICATION_CHECK = "/api/certification/checkCertification";
    private static final String PAY_FIND_UNPAID = "/api/pay/findUnpaid";
    /**
     * Target of insertIntegralRecharge.
     */
    private static final String RECHARGE_INSERT_INTEGRAL = "/api/recharge/insertIntegralRechargeNew";
    /**
     * The certification constant selectCertificationVo uses.
     */
    private static final String CERTIFICATION_SELECT_VO_ALT = "/api/certification/selectCertificationVo";
    /**
     * Target of insertApplyReturn.
     */
    private static final String APPLY_RETURN_INSERT = "/api/ApplyReturn/insertApplyReturn";
    /**
     * Read by fetchSysLabel.
     */
    private static final String SYS_LABEL = "/api/SysLabel/SysLabel";
    /**
     * Read by selectCertificationDetail, which forwards a form.
     */
    private static final String CERTIFICATION_SELECT_DETAIL = "/api/certification/selectCertificationDetail";
    /**
     * selectCertificationDetailNoVerify posts an empty form here.
     */
    private static final String CERTIFICATION_DETAIL_NO_VERIFY = "/api/certification/selectCertificationDetailNoVerify";
    /**
     * Target of addSpecialParameter.
     */
    private static final String SPECIAL_ADD_PARAMETER = "/api/special/add/parameter";
    /**
     * fetchGuessYouLike posts an empty form here.
     */
    private static final String PRODUCT_GUESS_YOU_LIKE = "/api/product/guessYouLike";
    /**
     * Target of addSpecialParameterAdded.
     */
    private static final String SPECIAL_ADD_PARAMETER_ADDED = "/api/special/add/parameterAdded";
    private static final String USER_ORDER_PROLONG = "/api/userOrder/prolong";
    /**
     * Read by fetchMerchantInfoParameter.
     */
    private static final String MERCHANT_FIND_INFO_PARAMETER = "/api/merchant/findMerchantInfoParameter";
    /**
     * Read by fetchMerchantHomePage.
     */
    private static final String MERCHANT_FIND_HOME_PAGE = "/api/merchant/findMerchantHomePage";
    /**
     * Read by checkVersionUpgrade.
     */
    private static final String VERSION_UPGRADE_CHECK = "/api/versionUpgrade/checkVersionUpgrade";
    /**
     * The only path posted without the token, through loginAuthCode.
     */
    private static final String LOGIN_AUTH_CODE = "/api/loginAuthCode";
    /**
     * Read by fetchMerchantNewProduct.
     */
    private static final String MERCHANT_FIND_NEW_PRODUCT = "/api/merchant/findNewProduct";
    /**
     * Read by fetchMerchantCategoryProduct.
     */
    private static final String MERCHANT_CATEGORY_PRODUCT = "/api/merchant/category/product";
    /**
     * Read by fetchRecommendByMerchant.
     */
    private static final String MERCHANT_FIND_RECOMMEND_BY_ID = "/api/merchant/findRecommendByMerchantId";
    /**
     * Read by fetchMerchantDynamic.
     */
    private static final String MERCHANT_FIND_DYNAMIC = "/api/merchant/findMerchantDynamic";
    /**
     * Read by fetchAttractInvestmentInfo.
     */
    private static final String ATTRACT_INVESTMENT_INFO = "/api/attractInvestment/info";
    /**
     * Read by fetchMerchantIntroduction.
     */
    private static final String MERCHANT_FIND_INTRODUCTION = "/api/merchant/findMerchantIntroduction";
    /**
     * Read by fetchAttractInvestmentList.
     */
    private static final String ATTRACT_INVESTMENT_LIST = "/api/attractInvestment/list";
    /**
     * Read by fetchOfficialService.
     */
    private static final String HYPHENATE_FIND_OFFICIAL = "/api/hyphenate/findOfficialService";
    private static final String QR_CODE_FIND = "/api/qRCode/findQrCode";
    /**
     * Read by fetchHyphenateMerchantInfo.
     */
    private static final String HYPHENATE_FIND_MERCHANT_INFO = "/api/hyphenate/findMerchantInfo";
    /**
     * Used by both fetchIntegralLog (form) and fetchIntegralLogJson (JSON string).
     */
    private static final String NEW_USER_YFBAO_INTEGRAL_LOG = "/api/newUserYfBao/findIntegralLogNew";
    private static final String SPONSOR_FIND = "/api/sponsor/findSponsor";
    private static final String ATTENTION_PRODUCT_ATTENTION = "/api/attention/product/attention";
    /**
     * Read by fetchAfterSaleInfo.
     */
    private static final String APPLY_RETURN_FIND_AFTER_VO = "/api/ApplyReturn/findUserAfterVoInfo";
    private static final String APP_RED_PICTURE_FIND = "/api/appRedPicture/findAppPicture";

    /**
     * Shares the /api/activity prefix with the two wrappers below; the caller's form goes
     * unchanged and the reply reaches only callback, since nothing is returned.
     */
    public static void fetchActivityTopBanner(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_TOP_BANNER), formBody, callback);
    }

    /**
     * Same token-form shape as fetchActivityTopBanner, aimed at the rule description path.
     */
    public static void fetchActivityRuleDescription(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_RULE_DESCRIPTION), formBody, callback);
    }

    /**
     * Third wrapper of the /api/activity group; any paging or type field has to come from the
     * caller's form.
     */
    public static void fetchActivityCategory(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_CATEGORY), formBody, callback);
    }

    /**
     * 破圈活动
     */
    public static void transformTongdui(FormBody formBody, ResultCallback callback) {
        // Sends the caller's form to the Tongdui transform path with the token.
        HttpUtil.postFormWithToken(buildUrl(TONGDUI_TRANSFORM), formBody, callback);
    }

    /**
     * Forwards the form unchanged; the wrapper adds no product id, so the caller's form must carry
     * it.
     */
    public static void releaseAdvExchange(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_ADV_EXCHANGE_ADD_RELEASE), formBody, callback);
    }

    /**
     * Posts to UNBIND_BANK_CARD, which is separate from the delete paths used by deleteBankCard
     * and deleteBank.
     */
    public static void unbindBank(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(UNBIND_BANK_CARD), formBody, callback);
    }

    /**
     * Uses postJson with the caller's string as is; nothing here checks that it is valid JSON.
     */
    public static void verifyMerchantActivity(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(MERCHANT_ACTIVITY_VERIFY), data, callback);
    }

    /**
     * Posts JSON; no lock wrapper is defined here, so the caller pairs this with its own lock
     * request.
     */
    public static void unlockExchangeChainIntegral(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(PAY_UNLOCK_EXCHANGE_INTEGRAL), data, callback);
    }

    /**
     * The only Hj wrapper that sends a token form rather than JSON.
     */
    public static void fetchAllHjBank(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HJ_SELECT_ALL_BANK), formBody, callback);
    }

    /**
     * Sends the caller's JSON string to the Hj message path; submitHjPayOrder posts the order the
     * same way.
     */
    public static void sendHjPayMessage(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(HJ_PAY_SEND_MSG), data, callback);
    }

    /**
     * JSON post of the Hj order; the wrapper neither orders nor links this call to
     * sendHjPayMessage.
     */
    public static void submitHjPayOrder(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(HJ_PAY_ORDER), data, callback);
    }

    /**
     * Token form to SET_PASSWORD; verifyPassword below uses a separate path.
     */
    public static void setPassword(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SET_PASSWORD), formbody, callback);
    }

    /**
     * Token form to VERIFY_PASSWORD; its answer arrives only through callback.
     */
    public static void verifyPassword(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VERIFY_PASSWORD), formbody, callback);
    }

    /**
     * JSON sibling of searchCommon, aimed at the commonBySelect path.
     */
    public static void searchCommonBySelect(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SEARCH_COMMON_BY_SELECT), data, callback);
    }

    /**
     * Token form to the activity page path of appMerchantYfbActivity.
     */
    public static void fetchMerchantActivity(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPMERCHANT_GET_ACTIVITY), formbody, callback);
    }

    /**
     * Same group as fetchMerchantActivity, for the activity product path.
     */
    public static void fetchActivityProducts(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPMERCHANT_FIND_ACTIVITY_PRODUCT), formbody, callback);
    }

    /**
     * Token form to the system notice path; any paging comes from the caller's form.
     */
    public static void fetchSystemNotice(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SYSTEM_NOTICE_INFO), formbody, callback);
    }

    /**
     * Adds to the cart; updateShoppingCart and deleteShoppingCart complete the cart set.
     */
    public static void insertShoppingCart(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CART_INSERT), formbody, callback);
    }

    /**
     * Posts to the same path string as updateCartItem, through a different constant.
     */
    public static void updateShoppingCart(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CART_UPDATE), formbody, callback);
    }

    /**
     * Token form to CART_DELETE; which entries go comes entirely from the caller's form.
     */
    public static void deleteShoppingCart(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CART_DELETE), formbody, callback);
    }

    /**
     * Token form to the strategy banner path; fetchStrategyNews below is its sibling.
     */
    public static void fetchStrategyBanner(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(STRATEGY_BANNER), formbody, callback);
    }

    /**
     * Token form to the strategy news path.
     */
    public static void fetchStrategyNews(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(STRATEGY_NEWS), formbody, callback);
    }

    /**
     * Token form to the assets path.
     */
    public static void fetchMyAssets(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MY_ASSETS_FIND), formBody, callback);
    }

    /**
     * Posts to /api/user/findUserInfo; fetchUserInfoByGetter targets the different
     * /api/getUserInfo path.
     */
    public static void fetchUserInfo(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_FIND_INFO), formbody, callback);
    }

    /**
     * Token form carrying the caller's changed fields; the wrapper adds none.
     */
    public static void updateUserInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_UPDATE_INFO), formBody, callback);
    }

    /**
     * Count read of the myPartner group; fetchSubordinates fetches the entries.
     */
    public static void fetchSubordinateCount(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PARTNER_FIND_SUBORDINATE_COUNT), formBody, callback);
    }

    /**
     * Token form to the myPartner info path.
     */
    public static void fetchPartnerInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PARTNER_INFO), formBody, callback);
    }

    /**
     * Token form to the subordinate list path; paging, if any, is the caller's.
     */
    public static void fetchSubordinates(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PARTNER_FIND_SUBORDINATE), formBody, callback);
    }

    /**
     * The only wrapper here that builds its own fields: type is written as its decimal text, so 3
     * becomes the field type=3, sent to the same path sendMessage reaches with JSON.
     */
    public static void sendMessageByType(int type, ResultCallback callback) {
        final FormBody formBody = new FormBody.Builder()
                .add("type", Integer.toString(type)).build();
        HttpUtil.postFormWithToken(buildUrl(MESSAGE_SEND_ALT), formBody, callback);
    }

    /**
     * Token form to FIND_PASSWORD, unlike loginAuthCode, which goes without the token.
     */
    public static void findPassword(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(FIND_PASSWORD), formBody, callback);
    }

    /**
     * Token form to the account title path.
     */
    public static void fetchAccountTitle(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACCOUNT_TITLE_FIND), formbody, callback);
    }

    /**
     * Posts to YFMONEY_SELECT_INFO; fetchYfMoneyInfoByForm reaches the different
     * YFMONEY_FIND_USER_INFO path despite the similar name.
     */
    public static void fetchYfMoneyInfo(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFMONEY_SELECT_INFO), formbody, callback);
    }

    /**
     * Form variant for NEW_USER_YFMONEY_LOG; fetchYfMoneyLogJson reaches the same path with a JSON
     * string.
     */
    public static void fetchYfMoneyLog(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(NEW_USER_YFMONEY_LOG), formbody, callback);
    }

    /**
     * JSON variant of fetchYfMoneyLog; the caller picks whichever encoding the server side
     * expects.
     */
    public static void fetchYfMoneyLogJson(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(NEW_USER_YFMONEY_LOG), data, callback);
    }

    /**
     * Reads the attention/bank user list, not the /api/bank list that fetchBankList reads.
     */
    public static void fetchUserBankList(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_FIND_USER_LIST), formbody, callback);
    }

    /**
     * Token form to the withdraw password check; its result comes only through callback.
     */
    public static void judgeWithdrawPassword(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_JUDGE_WITHDRAW_PASSWORD), formbody, callback);
    }

    /**
     * Posts to the UserYfBao transfer path, distinct from transferYunFuBao.
     */
    public static void transferYfBaoMoney(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_TRANSFER_MONEY), formbody, callback);
    }

    /**
     * Deletes through the attention/bank path, while deleteBank uses /api/bank/del.
     */
    public static void deleteBankCard(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_DELETE_CARD), formbody, callback);
    }

    /**
     * Token form to the browse record product path.
     */
    public static void fetchBrowseProductInfo(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BROWSE_RECORD_PRODUCT_INFO), formbody, callback);
    }

    /**
     * Posts the caller's JSON string to the authCodeLogin regist path.
     */
    public static void authCodeRegist(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(AUTH_CODE_REGIST), data, callback);
    }

    /**
     * Token form requesting the upload token from the QINIU_TOKEN path.
     */
    public static void fetchQiniuToken(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(QINIU_TOKEN), formBody, callback);
    }

    /**
     * Token form to the user password update path.
     */
    public static void updatePassword(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_UPDATE_PASSWORD), formBody, callback);
    }

    /**
     * Token form to the attention product list path.
     */
    public static void fetchAttentionProductList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_PRODUCT_LIST), formBody, callback);
    }

    /**
     * Posts to PRODUCT_RECOMMEND, not PRODUCT_FIND_RECOMMEND, which fetchRecommendProduct uses.
     */
    public static void fetchRecommendProducts(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_RECOMMEND), formBody, callback);
    }

    /**
     * Same path string as updateShoppingCart, so both wrappers reach one server path.
     */
    public static void updateCartItem(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SHOPPING_CART_UPDATE_ALT), formBody, callback);
    }

    /**
     * Token form to the product unAttention path; the matching attention path has no wrapper here.
     */
    public static void unattentionProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_PRODUCT_UNATTENTION), formBody, callback);
    }

    /**
     * Token form to the merchant attention path.
     */
    public static void attentionMerchant(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_MERCHANT_ATTENTION), formBody, callback);
    }

    /**
     * Reverse of attentionMerchant, on the unAttention path.
     */
    public static void unattentionMerchant(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_MERCHANT_UNATTENTION), formBody, callback);
    }

    /**
     * Clears browse records through BROWSE_RECORD_EMPTY; deleteBrowseRecord targets selected
     * entries on its own path.
     */
    public static void emptyBrowseRecord(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BROWSE_RECORD_EMPTY), formbody, callback);
    }

    /**
     * Token form to the browse delete path.
     */
    public static void deleteBrowseRecord(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BROWSE_RECORD_DELETE), formbody, callback);
    }

    /**
     * One of three return-request paths: this one is orderReturns, insertApplyReturn is
     * ApplyReturn, applyPlatformReturn is applyPlatform.
     */
    public static void applyOrderReturn(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURNS_USER_APPLY), formBody, callback);
    }

    /**
     * Token form to the ApplyReturn insert path.
     */
    public static void insertApplyReturn(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPLY_RETURN_INSERT), formBody, callback);
    }

    /**
     * Token form to the SysLabel path.
     */
    public static void fetchSysLabel(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SYS_LABEL), formBody, callback);
    }

    /**
     * Token form reading address info.
     */
    public static void fetchAddressInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_FIND_INFO), formBody, callback);
    }

    /**
     * Token form updating an address.
     */
    public static void updateAddressInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_UPDATE), formBody, callback);
    }

    /**
     * Token form reading the city list; province and country have their own wrappers.
     */
    public static void fetchCity(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_FIND_CITY), formBody, callback);
    }

    /**
     * Token form reading the province list.
     */
    public static void fetchProvince(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_FIND_PROVINCE), formBody, callback);
    }

    /**
     * Token form reading the country list.
     */
    public static void fetchCountry(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_FIND_COUNTRY), formBody, callback);
    }

    /**
     * Token form adding an address.
     */
    public static void addAddressInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_ADD), formBody, callback);
    }

    /**
     * Token form deleting an address.
     */
    public static void deleteAddressInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ADDRESS_DELETE), formBody, callback);
    }

    /**
     * Posts to YFMONEY_FIND_USER_INFO, unlike fetchYfMoneyInfo.
     */
    public static void fetchYfMoneyInfoByForm(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFMONEY_FIND_USER_INFO), formBody, callback);
    }

    /**
     * Token form to the user coupon list path.
     */
    public static void fetchUserCouponList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(COUPON_FIND_USER_LIST), formBody, callback);
    }

    /**
     * Token form to the userOrder delete path; deleteOrderPay uses delOrderPay instead.
     */
    public static void deleteOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_DEL), formBody, callback);
    }

    /**
     * Posts to the pay cancellation path, not to any userOrder path.
     */
    public static void cancelOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_CANCEL_ORDER), formBody, callback);
    }

    /**
     * Token form to the userSuggest message type path.
     */
    public static void saveUserMsgType(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_SUGGEST_SAVE_MSG_TYPE), formBody, callback);
    }

    /**
     * Form variant of the logistics query; fetchAppLogistics sends JSON to a different path.
     */
    public static void fetchLogistics(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(FIND_WULIU), formBody, callback);
    }

    /**
     * Token form asking whether a product is followed.
     */
    public static void checkAttentionProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_WHETHER_PRODUCT), formBody, callback);
    }

    /**
     * Token form posting a product review.
     */
    public static void insertProductDiscuss(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INSERT_PRODUCT_DISCUSS), formBody, callback);
    }

    /**
     * Same path as fetchHelpForm, so the two calls are interchangeable.
     */
    public static void fetchHelp(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HELP_FIND), formBody, callback);
    }

    /**
     * Builds a new empty form on each call, so the token form path runs with no fields.
     */
    public static void fetchServiceContract(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SERVICE_CONTRACT_FIND), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form to the special add parameter path.
     */
    public static void addSpecialParameter(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SPECIAL_ADD_PARAMETER), formBody, callback);
    }

    /**
     * Token form to the parameterAdded path beside addSpecialParameter.
     */
    public static void addSpecialParameterAdded(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SPECIAL_ADD_PARAMETER_ADDED), formBody, callback);
    }

    /**
     * Token form to the child banner path.
     */
    public static void fetchChildBanner(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CHILD_BANNER), formBody, callback);
    }

    /**
     * Token form to the sub-mall category path.
     */
    public static void fetchSubMallCategory(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CHILD_FIND_SUB_MALL_CATEGORY), formBody, callback);
    }

    /**
     * Token form to the sub-mall product path.
     */
    public static void fetchSubMallProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CHILD_FIND_SUB_MALL_PRODUCT), formBody, callback);
    }

    /**
     * JSON post to the smsToken path.
     */
    public static void sendSmsToken(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(MESSAGE_SMS_TOKEN), data, callback);
    }

    /**
     * JSON post to the path sendMessageByType also reaches with a form.
     */
    public static void sendMessage(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(MESSAGE_SEND), data, callback);
    }

    /**
     * JSON post to the app logistics path.
     */
    public static void fetchAppLogistics(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(FIND_WULIU_APP), data, callback);
    }

    /**
     * Token form to the letter list path.
     */
    public static void fetchLetterList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(LETTER_FIND_LIST), formBody, callback);
    }

    /**
     * Token form to the letter view update path.
     */
    public static void updateLetterView(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(LETTER_UPDATE_VIEW), formBody, callback);
    }

    /**
     * The only wrapper that calls postFormNoToken, so no token is attached to this form.
     */
    public static void loginAuthCode(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormNoToken(buildUrl(LOGIN_AUTH_CODE), formBody, callback);
    }

    /**
     * Token form to the withdraw pay word setup path.
     */
    public static void setWithdrawPayWord(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SET_UP_WITHDRAW_PAY_WORD), formBody, callback);
    }

    /**
     * Token form to the packaging afterSale path.
     */
    public static void afterSaleProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_PACKAGING_AFTER_SALE), formBody, callback);
    }

    /**
     * JSON post of an order payment; submitOrderPayAppreciation targets a separate path.
     */
    public static void submitOrderPay(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(PAY_SUBMIT_ORDER), data, callback);
    }

    /**
     * JSON post to the Appreciation variant of the submit path.
     */
    public static void submitOrderPayAppreciation(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(PAY_SUBMIT_ORDER_APPRECIATION), data, callback);
    }

    /**
     * Token form reading available coupons.
     */
    public static void fetchCouponAvailable(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(COUPON_GET_AVAILABLE), formBody, callback);
    }

    /**
     * Token form inserting a user coupon.
     */
    public static void insertUserCoupon(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(COUPON_INSERT_USER), formBody, callback);
    }

    /**
     * Confirms receipt through userOrder, unlike confirmOrderReceipt on the orderReturns path.
     */
    public static void updateConfirmReceipt(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_UPDATE_CONFIRM), formBody, callback);
    }

    /**
     * Token form to the userOrder logistics path.
     */
    public static void findOrderLogistics(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_FIND_WULIU), formBody, callback);
    }

    /**
     * Token form to the attention/bank card list path.
     */
    public static void fetchBankCardList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_BANK_CARD_LIST), formBody, callback);
    }

    /**
     * Token form adding a bank entry through attention/bank.
     */
    public static void insertUserBankInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_BANK_INSERT), formBody, callback);
    }

    /**
     * Empty form each call; no request field comes from the caller.
     */
    public static void fetchPersonalCenter(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PERSONAL_CENTER_FIND), new FormBody.Builder().build(), callback);
    }

    /**
     * JSON post to the common search path.
     */
    public static void searchCommon(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(SEARCH_COMMON), data, callback);
    }

    /**
     * Token form to the yuIntegral info path.
     */
    public static void selectYfInteralInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YU_INTEGRAL_INFO), formBody, callback);
    }

    /**
     * Form variant of NEW_USER_YFBAO_INTEGRAL_LOG.
     */
    public static void fetchIntegralLog(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(NEW_USER_YFBAO_INTEGRAL_LOG), formBody, callback);
    }

    /**
     * JSON variant of fetchIntegralLog on the same path.
     */
    public static void fetchIntegralLogJson(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(NEW_USER_YFBAO_INTEGRAL_LOG), data, callback);
    }

    /**
     * Token form to the order detail path.
     */
    public static void fetchOrderAllDetail(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_FIND_ALL_DETAIL), formBody, callback);
    }

    /**
     * Confirms receipt on the orderReturns path.
     */
    public static void confirmOrderReceipt(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURNS_CONFIRM_RECEIPT), formBody, callback);
    }

    /**
     * Token form to the ApplyReturn after-sale path.
     */
    public static void fetchAfterSaleInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPLY_RETURN_FIND_AFTER_VO), formBody, callback);
    }

    /**
     * Token form to the apply record path.
     */
    public static void fetchApplyRecord(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPLY_RETURN_FIND_RECORD), formBody, callback);
    }

    /**
     * Token form to the apply return detail path.
     */
    public static void fetchApplyReturnDetail(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(APPLY_RETURN_FIND_DETAIL), formBody, callback);
    }

    /**
     * Duplicates fetchHelp: same path, same encoding.
     */
    public static void fetchHelpForm(FormBody formbody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HELP_FIND), formbody, callback);
    }

    /**
     * Token form to the weChatPay path; queryWeixinPayOrder reads its state afterwards.
     */
    public static void payWeChat(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WECHAT), formBody, callback);
    }

    /**
     * Token form to the Reapal pay path; queryReapalWeixinPay is its query.
     */
    public static void payReapalWeChat(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(REAPAL_WEIXIN_PAY), formBody, callback);
    }

    /**
     * Token form to the aliPayRecharge path.
     */
    public static void payAliRecharge(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_ALI_RECHARGE), formBody, callback);
    }

    /**
     * Token form to /api/pay/order.
     */
    public static void payOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_ORDER), formBody, callback);
    }

    /**
     * Token form to the order pay query path.
     */
    public static void findOrderPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_FIND_ORDER), formBody, callback);
    }

    /**
     * Token form querying weixin pay order state.
     */
    public static void queryWeixinPayOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WEIXIN_ORDER_QUERY), formBody, callback);
    }

    /**
     * Token form querying the Reapal weixin payment.
     */
    public static void queryReapalWeixinPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(REAPAL_WEIXIN_QUERY), formBody, callback);
    }

    /**
     * Token form to the YfBao prize probability path.
     */
    public static void fetchYfBaoPrizeProbability(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_PROBABILITY_PRIZE), formBody, callback);
    }

    /**
     * Token form to the user accounts path.
     */
    public static void fetchUserAccountsInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ACCOUNTS_FIND), formBody, callback);
    }

    /**
     * Token form using a probability on the YfBao path.
     */
    public static void useYfBaoProbability(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_PROBABILITY_USE), formBody, callback);
    }

    /**
     * Token form to the activity type path.
     */
    public static void fetchAppActivityByType(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_FIND_APP_VO_NEW), formBody, callback);
    }

    /**
     * Token form reading express companies.
     */
    public static void fetchExpressCompany(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_FIND_EXPRESS_COMPANY), formBody, callback);
    }

    /**
     * Token form reading the activity probability.
     */
    public static void fetchActivityProbability(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_FIND), formBody, callback);
    }

    /**
     * Token form reading the probability count.
     */
    public static void fetchActivityProbabilityCount(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_COUNT), formBody, callback);
    }

    /**
     * Token form using an activity probability.
     */
    public static void useActivityProbability(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_USE), formBody, callback);
    }

    /**
     * Token form reading the probability log.
     */
    public static void fetchAllActivityProbabilityLog(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_ALL_LOG), formBody, callback);
    }

    /**
     * Uses PRODUCT_FIND_RECOMMEND, unlike fetchRecommendProducts.
     */
    public static void fetchRecommendProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_FIND_RECOMMEND), formBody, callback);
    }

    /**
     * Token form to findProductDetailImg; PRODUCT_FIND_DETAIL_IMG2 has no wrapper here.
     */
    public static void fetchProductDetailImg(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_FIND_DETAIL_IMG), formBody, callback);
    }

    /**
     * Token form to the new product info path.
     */
    public static void fetchProductInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_NEW_FIND_INFO), formBody, callback);
    }

    /**
     * Token form to the appreciation detail path.
     */
    public static void fetchProductDetailAppreciation(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_DETAIL_APPRECIATION), formBody, callback);
    }

    /**
     * Token form to the merchant info parameter path.
     */
    public static void fetchMerchantInfoParameter(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_INFO_PARAMETER), formBody, callback);
    }

    /**
     * Token form to the merchant home page path.
     */
    public static void fetchMerchantHomePage(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_HOME_PAGE), formBody, callback);
    }

    /**
     * Token form to the merchant new product path.
     */
    public static void fetchMerchantNewProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_NEW_PRODUCT), formBody, callback);
    }

    /**
     * Token form to the merchant category product path.
     */
    public static void fetchMerchantCategoryProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_CATEGORY_PRODUCT), formBody, callback);
    }

    /**
     * Token form to the merchant dynamic path.
     */
    public static void fetchMerchantDynamic(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_DYNAMIC), formBody, callback);
    }

    /**
     * Token form to the merchant introduction path.
     */
    public static void fetchMerchantIntroduction(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_INTRODUCTION), formBody, callback);
    }

    /**
     * Token form to the per-merchant recommend path.
     */
    public static void fetchRecommendByMerchant(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_FIND_RECOMMEND_BY_ID), formBody, callback);
    }

    /**
     * Token form to the daily give path.
     */
    public static void giveDayActivityProbability(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_GIVE_DAY), formBody, callback);
    }

    /**
     * Token form to the tiger assets path.
     */
    public static void fetchTigerAssets(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ACTIVITY_PROBABILITY_TIGER), formBody, callback);
    }

    /**
     * Empty form each call, so the caller passes only a callback.
     */
    public static void fetchUserValueAddedCardVo(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VALUE_ADDED_CARD_USER_NEW_VO), new FormBody.Builder().build(), callback);
    }

    /**
     * Empty-form read, like fetchUserValueAddedCardVo but on the older card path.
     */
    public static void fetchUserValueAddedCard(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VALUE_ADDED_CARD_USER), new FormBody.Builder().build(), callback);
    }

    /**
     * Forwards the caller's form to the NewC insert path.
     */
    public static void insertValueAddedCardC(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VALUE_ADDED_CARD_INSERT_NEW_C), formBody, callback);
    }

    /**
     * Token form to the card upgrade info path.
     */
    public static void fetchValueAddedUpInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VALUE_ADDED_CARD_UP_INFO), formBody, callback);
    }

    /**
     * Token form querying weixin value-add card payment.
     */
    public static void queryWeixinPayValueaddCard(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WEIXIN_VALUEADD_QUERY), formBody, callback);
    }

    /**
     * Token form querying weixin recharge payment.
     */
    public static void queryWeixinPayRecharge(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WEIXIN_RECHARGE_QUERY), formBody, callback);
    }

    /**
     * Token form to the ali pay query path.
     */
    public static void queryAliPayOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_ALI_ORDER_QUERY), formBody, callback);
    }

    /**
     * Token form to the union pay query path.
     */
    public static void queryUnionPayOrder(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_UNION_ORDER_QUERY), formBody, callback);
    }

    /**
     * Token form to the finance card weChat pay path.
     */
    public static void payWeChatFinanceCard(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WECHAT_FINANCE_CARD), formBody, callback);
    }

    /**
     * Token form to the weChat recharge pay path.
     */
    public static void payWeChatRecharge(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAY_WECHAT_RECHARGE), formBody, callback);
    }

    /**
     * Token form to the user code generation path.
     */
    public static void fetchOrCodeGenerate(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORCODE_GENERATE_FIND), formBody, callback);
    }

    /**
     * Token form to the YfBao app log path.
     */
    public static void fetchYfBaoLog(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_FIND_APP_LOG), formBody, callback);
    }

    /**
     * Token form to the bao money info path.
     */
    public static void fetchBaoMoneyInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_SELECT_BAO_MONEY), formBody, callback);
    }

    /**
     * Token form to the YfMoney Vo path.
     */
    public static void fetchUserYfMoneyVo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFMONEY_SELECT_VO), formBody, callback);
    }

    /**
     * Token form reading the withdrawal rate.
     */
    public static void fetchWithdrawalRate(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TRADING_FIND_WITHDRAWL_RATE), formBody, callback);
    }

    /**
     * Token form to the new withdrawal info path.
     */
    public static void fetchNewWithdrawalInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TRADING_USER_NEW_WITHDRAWAL), formBody, callback);
    }

    /**
     * Token form reading certification info.
     */
    public static void fetchCertificationInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CERTIFICATION_FIND_INFO), formBody, callback);
    }

    /**
     * Token form reading recharge conditions.
     */
    public static void fetchIntegralRechargeConditions(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INTEGRAL_RECHARGE_CONDITIONS), formBody, callback);
    }

    /**
     * Token form inserting an integral recharge.
     */
    public static void insertIntegralRecharge(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(RECHARGE_INSERT_INTEGRAL), formBody, callback);
    }

    /**
     * Token form to the hot sale list path.
     */
    public static void fetchHotSale(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HOT_SALE_FIND_IN), formBody, callback);
    }

    /**
     * Token form to the hot sale product path.
     */
    public static void fetchHotSaleProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HOT_SALE_FIND_PRODUCT), formBody, callback);
    }

    /**
     * Token form setting the default bank entry.
     */
    public static void setDefaultBank(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_SET_DEFAULT), formBody, callback);
    }

    /**
     * Token form checking third-party binding.
     */
    public static void checkThirdPartBind(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(THIRD_PART_CHECK_BIND), formBody, callback);
    }

    /**
     * Token form reading the third-party register path.
     */
    public static void fetchRegisterUrl(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(THIRD_PART_FIND_REGISTER_URL), formBody, callback);
    }

    /**
     * Token form to the paycontroll paytype path; selectAllPay reads the other list.
     */
    public static void fetchPayType(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAYCONTROL_PAYTYPE), formBody, callback);
    }

    /**
     * Token form searching user orders.
     */
    public static void searchUserOrderList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_SEARCH_LIST), formBody, callback);
    }

    /**
     * Token form claiming an order award; fetchAwardRules reads the rules with an empty form.
     */
    public static void getAward(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_GET_AWARD), formBody, callback);
    }

    /**
     * Fresh empty form each call, so no rule filter can be passed.
     */
    public static void fetchAwardRules(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_AWARD_RULES), new FormBody.Builder().build(), callback);
    }

    /**
     * Builds the empty form in a local before posting; the result is the same as the inline style.
     */
    public static void fetchGuessYouLike(ResultCallback callback) {
        FormBody body = new FormBody.Builder().build();
        HttpUtil.postFormWithToken(buildUrl(PRODUCT_GUESS_YOU_LIKE), body, callback);
    }

    /**
     * Token form to the yunfu pay path.
     */
    public static void payYunfu(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YUNFU_PAY), formBody, callback);
    }

    /**
     * Token form reading order return info.
     */
    public static void fetchOrderReturnInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURN_FIND_INFO), formBody, callback);
    }

    /**
     * Token form reading a return by id; the id is whatever the caller's form holds.
     */
    public static void fetchOrderReturnInfoById(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURN_FIND_BY_ID), formBody, callback);
    }

    /**
     * Token form reporting return shipment.
     */
    public static void sendOrderReturnGoods(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURN_SEND_GOODS), formBody, callback);
    }

    /**
     * Token form to the userReceive path.
     */
    public static void receiveUserReturn(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURNS_USER_RECEIVE), formBody, callback);
    }

    /**
     * Token form to the delOrderPay path.
     */
    public static void deleteOrderPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_DEL_PAY), formBody, callback);
    }

    /**
     * Token form reading the order fee template.
     */
    public static void fetchOrderFeeTemplate(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(FEE_TEMPLATE_ORDER), formBody, callback);
    }

    /**
     * Token form to the version check path.
     */
    public static void checkVersionUpgrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(VERSION_UPGRADE_CHECK), formBody, callback);
    }

    /**
     * Token form reading attract investment info.
     */
    public static void fetchAttractInvestmentInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTRACT_INVESTMENT_INFO), formBody, callback);
    }

    /**
     * Token form reading the attract investment list.
     */
    public static void fetchAttractInvestmentList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTRACT_INVESTMENT_LIST), formBody, callback);
    }

    /**
     * Token form reading the official service entry.
     */
    public static void fetchOfficialService(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HYPHENATE_FIND_OFFICIAL), formBody, callback);
    }

    /**
     * Token form reading hyphenate merchant info.
     */
    public static void fetchHyphenateMerchantInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(HYPHENATE_FIND_MERCHANT_INFO), formBody, callback);
    }

    /**
     * Token form reading user returns.
     */
    public static void fetchUserReturns(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURNS_USER_FIND), formBody, callback);
    }

    /**
     * Token form reading user union pay data.
     */
    public static void findUserUnionPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(UNION_PAY_FIND_USER), formBody, callback);
    }

    /**
     * Token form updating user union pay data.
     */
    public static void updateUserUnionPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(UNION_PAY_UPDATE_USER), formBody, callback);
    }

    /**
     * JSON post to the YouPin value added info path.
     */
    public static void fetchYouPinValueAdded(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(YOUPIN_FIND_VALUE_ADDED_INFO), data, callback);
    }

    /**
     * JSON post to the exchange chain act info path.
     */
    public static void fetchExchangeChainActInfo(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(EXCHANGE_CHAIN_ACT_INFO), data, callback);
    }

    /**
     * Token form reading the union pay remaining time.
     */
    public static void fetchUnionPayTimeRemaining(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(UNION_PAY_FIND_TIME_REMAINING), formBody, callback);
    }

    /**
     * Token form to the paycontroll selectAllPay path.
     */
    public static void selectAllPay(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(PAYCONTROL_SELECT_ALL), formBody, callback);
    }

    /**
     * Token form reading the YunFuBao transfer config.
     */
    public static void fetchYunFuBaoConfig(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YUNFUBAO_TRANSFER_CONFIG), formBody, callback);
    }

    /**
     * Token form to the YunFuBao transfer path.
     */
    public static void transferYunFuBao(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YUNFUBAO_TRANSFER), formBody, callback);
    }

    /**
     * Token form reading the YunFuBao user info.
     */
    public static void fetchYunFuBaoUserInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YUNFUBAO_USER_INFO), formBody, callback);
    }

    /**
     * JSON post to the YouPin search path, next to fetchYouPinValueAdded.
     */
    public static void searchYouPinValueAdded(String data, ResultCallback callback) {
        HttpUtil.postJson(buildUrl(YOUPIN_SEARCH_VALUE_ADDED), data, callback);
    }

    /**
     * Posts to /api/getUserInfo rather than /api/user/findUserInfo.
     */
    public static void fetchUserInfoByGetter(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(GET_USER_INFO), formBody, callback);
    }

    /**
     * Token form to the referral code lookup path.
     */
    public static void fetchUserInfoByReferralCode(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(GET_USER_INFO_BY_REFERRAL_CODE), formBody, callback);
    }

    /**
     * Empty form each call to the unread message path.
     */
    public static void fetchAllUnreadMessage(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(LETTER_FIND_ALL_UNREAD), new FormBody.Builder().build(), callback);
    }

    /**
     * Calls postEmpty with only the url, so unlike the empty-form wrappers no FormBody is built.
     */
    public static void selectKeyWordTopFive(ResultCallback callback) {
        HttpUtil.postEmpty(buildUrl(KEYWORD_SELECT_TOP_FIVE), callback);
    }

    /**
     * Token form carrying the typed word to the top ten path.
     */
    public static void selectKeyWordTopTenByWord(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(KEYWORD_SELECT_TOP_TEN), formBody, callback);
    }

    /**
     * Token form to the product and merchant search path.
     */
    public static void findProductInfoAndMerchant(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SEARCH_PRODUCT_INFO_AND_MERCHANT), formBody, callback);
    }

    /**
     * Token form updating a keyword's click count.
     */
    public static void updateKeywordClickNum(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(KEYWORD_UPDATE_CLICK_NUM), formBody, callback);
    }

    /**
     * Empty form each call to the task activity path.
     */
    public static void fetchTaskActivity(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_FIND_ACTIVITY), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form claiming a task reward.
     */
    public static void receiveTaskReward(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_RECEIVE_REWARD), formBody, callback);
    }

    /**
     * Token form reading task activity info.
     */
    public static void fetchTaskActivityInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_FIND_ACTIVITY_INFO), formBody, callback);
    }

    /**
     * Token form reading the user's task activity info.
     */
    public static void fetchUserTaskActivityInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_FIND_USER_ACTIVITY_INFO), formBody, callback);
    }

    /**
     * Token form to the center merchant list path.
     */
    public static void fetchCenterMerchantList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_CENTER_LIST), formBody, callback);
    }

    /**
     * Token form to the prize click path.
     */
    public static void clickToGetPrize(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_CLICK_PRIZE), formBody, callback);
    }

    /**
     * Token form reading daily activity.
     */
    public static void fetchDailyActivity(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_FIND_DAILY), formBody, callback);
    }

    /**
     * Token form reading merchant activity share data.
     */
    public static void fetchMerchantActivityShare(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_ACTIVITY_SHARE), formBody, callback);
    }

    /**
     * Token form reading merchant content share data.
     */
    public static void fetchMerchantContentShare(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_CONTENT_SHARE), formBody, callback);
    }

    /**
     * Token form reporting a share back.
     */
    public static void shareCallBack(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_SHARE_CALLBACK), formBody, callback);
    }

    /**
     * Token form reading merchant good star data.
     */
    public static void fetchMerchantGoodStar(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_GOOD_STAR), formBody, callback);
    }

    /**
     * Token form reading merchant good star pictures.
     */
    public static void fetchMerchantGoodStarPicture(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_GOOD_STAR_PICTURE), formBody, callback);
    }

    /**
     * Empty form each call; the ad list takes no caller fields.
     */
    public static void fetchSelectionAdList(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SELECTION_AD_LIST), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form reading the selection product list.
     */
    public static void fetchSelectionNewProductList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(SELECTION_NEW_PRODUCT_LIST), formBody, callback);
    }

    /**
     * Token form reading message configuration.
     */
    public static void fetchMessageConfiguration(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MESSAGE_FIND_CONFIGURATION), formBody, callback);
    }

    /**
     * Token form writing message configuration.
     */
    public static void updateMessageConfiguration(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MESSAGE_UPDATE_CONFIGURATION), formBody, callback);
    }

    /**
     * Token form to the findUserSareInfo path.
     */
    public static void fetchUserSareInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_FIND_SARE_INFO), formBody, callback);
    }

    /**
     * Token form reading merchant attention.
     */
    public static void fetchMerchantAttention(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_ATTENTION), formBody, callback);
    }

    /**
     * Token form to the selectIsWindowsForAccountId path.
     */
    public static void selectIsWindowsForAccountId(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(YFBAO_PROBABILITY_SELECT_WINDOWS), formBody, callback);
    }

    /**
     * Token form reading the task user info.
     */
    public static void fetchTaskUserInfo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(TASK_CENTER_FIND_USER_INFO), formBody, callback);
    }

    /**
     * Empty form each call to the userSuggest read path.
     */
    public static void fetchUserSuggest(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_SUGGEST_APP_FIND), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form to the order search init path.
     */
    public static void searchOrderInit(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_ORDER_SEARCH_INIT), formBody, callback);
    }

    /**
     * Token form reading new merchant daily activity.
     */
    public static void fetchMerchantNewDailyActivity(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(MERCHANT_DAILY_NEW), formBody, callback);
    }

    /**
     * Token form reading recently updated products.
     */
    public static void selectRecentlyUpdateProduct(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_RECENTLY_UPDATE), formBody, callback);
    }

    /**
     * Empty form each call to the recommend merchant path.
     */
    public static void selectRecommendMerchant(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ATTENTION_RECOMMEND_MERCHANT), new FormBody.Builder().build(), callback);
    }

    /**
     * Empty form each call to the dogAprilMainInit path.
     */
    public static void fetchDogAprilMainInit(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INDEX_DOG_APRIL_INIT), new FormBody.Builder().build(), callback);
    }

    /**
     * Empty form each call to the dogAprilMainModule path.
     */
    public static void fetchDogAprilMainModule(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INDEX_DOG_APRIL_MODULE), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form to the window sing type update path.
     */
    public static void updateWindowSingType(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INDEX_UPDATE_WINDOW_SING_TYPE), formBody, callback);
    }

    /**
     * Empty form each call to the index advertisement path.
     */
    public static void fetchIndexAdvertisement(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INDEX_FIND_ADVERTISEMENT), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form to the fourth category path.
     */
    public static void selectCateFourthById(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CATEGORY_SELECT_FOURTH), formBody, callback);
    }

    /**
     * Posts through CERTIFICATION_SELECT_VO_ALT, whose path equals CERTIFICATION_SELECT_VO.
     */
    public static void selectCertificationVo(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CERTIFICATION_SELECT_VO_ALT), formBody, callback);
    }

    /**
     * Forwards the caller's form, unlike selectCertificationDetailNoVerify.
     */
    public static void selectCertificationDetail(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CERTIFICATION_SELECT_DETAIL), formBody, callback);
    }

    /**
     * Empty form each call to the NoVerify detail path.
     */
    public static void selectCertificationDetailNoVerify(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CERTIFICATION_DETAIL_NO_VERIFY), new FormBody.Builder().build(), callback);
    }

    /**
     * Token form updating certification.
     */
    public static void updateCertification(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(CERTIFICATION_UPDATE), formBody, callback);
    }

    /**
     * Token form to the applyPlatform return path.
     */
    public static void applyPlatformReturn(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(ORDER_RETURNS_APPLY_PLATFORM), formBody, callback);
    }

    /**
     * Token form to the exchangeshop path.
     */
    public static void exchangeShop(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_SHOP), formBody, callback);
    }

    /**
     * Token form to the exchange_trade list path.
     */
    public static void fetchExchangeTradeList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_LIST), formBody, callback);
    }

    /**
     * Token form to the exchange_trade buy path.
     */
    public static void buyExchangeTrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_BUY), formBody, callback);
    }

    /**
     * Token form reading an exchange order's detail.
     */
    public static void fetchExchangeOrderDetail(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_ORDER_DETAIL), formBody, callback);
    }

    /**
     * Token form to pay_finish; pay_cancel and pay_confirm have their own wrappers.
     */
    public static void payFinishExchangeTrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_PAY_FINISH), formBody, callback);
    }

    /**
     * Token form to the pay_cancel path.
     */
    public static void payCancelExchangeTrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_PAY_CANCEL), formBody, callback);
    }

    /**
     * Reads /api/bank/list, not either attention/bank list.
     */
    public static void fetchBankList(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_LIST), formBody, callback);
    }

    /**
     * Token form to the appeal path.
     */
    public static void appealExchangeTrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_APPEAL), formBody, callback);
    }

    /**
     * Deletes through /api/bank/del, unlike deleteBankCard.
     */
    public static void deleteBank(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_DELETE), formBody, callback);
    }

    /**
     * Token form to /api/bank/add.
     */
    public static void addBank(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(BANK_ADD), formBody, callback);
    }

    /**
     * Token form to the status_conf path.
     */
    public static void fetchUserStatusConf(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(USER_STATUS_CONF), formBody, callback);
    }

    /**
     * Token form to the pay_confirm path.
     */
    public static void payConfirmExchangeTrade(FormBody formBody, ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(EXCHANGE_TRADE_PAY_CONFIRM), formBody, callback);
    }

    /**
     * Empty form each call to the guide image path.
     */
    public static void fetchIndexGuideImg(ResultCallback callback) {
        HttpUtil.postFormWithToken(buildUrl(INDEX_FIND_GUIDE_IMG), new FormBody.Builder().build(), callback);
    }

    /** Builder for requests assembled from a base url, a module path and an action path. */
    public static class RequestBuilder {
        /**
         * Given to setModelPath it becomes "store/", so the module path joins the action path with
         * one slash.
         */
        public static final String STORE_MODULE = "store";
        /**
         * Given to setModelPath it becomes "red-envelope/".
         */
        public static final String RED_ENVELOPE_MODULE = "red-envelope";

        /**
         * The starting value of baseUrl, with a slash added, and the host executeJson uses when hostType is 0. Unlike
         * a value stored by setBaseUrl, it has no trailing slash.
         */
        public static final String DEFAULT_BASE_URL = "https://web.store.example";

        /**
         * Starts with a trailing slash so the default branch of execute can append modelPath
         * directly; DEFAULT_BASE_URL plus "store/" plus "cart" gives one slash between each part.
         */
        private String baseUrl = DEFAULT_BASE_URL + "/";
        /**
         * Empty until setFormBody runs, so execute without it still sends a form, just with no
         * fields; executeJson never reads it.
         */
        private FormBody formBody = new FormBody.Builder().build();
        /**
         * Empty by default, which makes the url base plus action only, with no module segment.
         */
        private String modelPath = "";
        /**
         * Appended as given, with no slash added before or after.
         */
        private String actionPath = "";
        /**
         * Read only by executeJson; execute ignores it.
         */
        private String jsonBody = "";
        /**
         * Stays null until setCallback runs and is then handed to HttpUtil unchanged.
         */
        private ResultCallback callback = null;

        /**
         * Always appends one slash, so "h" becomes "h/" but "h/" becomes "h//"; null becomes the
         * text "null/" by Java string joining. Only the default branch of execute and the
         * non-release branch of executeJson read the value.
         */
        public RequestBuilder setBaseUrl(String ip) {
            this.baseUrl = ip + "/";
            return this;
        }

        /**
         * Replaces the form outright; no fields are merged with an earlier one.
         */
        public RequestBuilder setFormBody(FormBody formBody) {
            this.formBody = formBody;
            return this;
        }

        /**
         * Appends one slash, so "store" becomes "store/"; null becomes "null/".
         */
        public RequestBuilder setModelPath(String model) {
            this.modelPath = model + "/";
            return this;
        }

        /**
         * Stored as given; a null here shows up as the text "null" in the url.
         */
        public RequestBuilder setActionPath(String action) {
            this.actionPath = action;
            return this;
        }

        /**
         * Stored as given, without parsing or checking.
         */
        public RequestBuilder setJsonBody(String jsonData) {
            this.jsonBody = jsonData;
            return this;
        }

        /**
         * Returns this like every setter, so the calls chain before execute or executeJson.
         */
        public RequestBuilder setCallback(ResultCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Reads hostType when called, not when setters ran, so a later change to it still counts.
         * Example: modelPath "store/" and actionPath "x" give releaseHost + "/store/x" in the
         * release case. Only the default branch uses baseUrl, which already ends in its slash.
         */
        public void execute() {
            // Each named case joins its host with an explicit slash, since those host values are
            // used without the slash setBaseUrl adds.
            switch (hostType) {
                case HOST_TYPE_RELEASE:
                    HttpUtil.postFormWithToken(releaseHost + "/" + modelPath + actionPath, formBody, callback);
                    break;
                case HOST_TYPE_TEST:
                    HttpUtil.postFormWithToken(testHost + "/" + modelPath + actionPath, formBody, callback);
                    break;
                case HOST_TYPE_STAGING:
                    HttpUtil.postFormWithToken(stagingHost + "/" + modelPath + actionPath, formBody, callback);
                    break;
                // Any hostType without a named case falls back to baseUrl, the only branch
                // setBaseUrl affects.
                default:
                    HttpUtil.postFormWithToken(baseUrl + modelPath + actionPath, formBody, callback);
                    break;
            }
        }

        /**
         * Sends jsonBody and ignores formBody. It never uses the releaseHost, testHost or
         * stagingHost fields that execute reads.
         */
        public void executeJson() {
            // Example: in a non-release host type with setBaseUrl("h"), setModelPath("store") and
            // setActionPath("x"), the url is "h/store/x".
            if (ApiUrls.hostType != ApiUrls.HOST_TYPE_RELEASE) {
                HttpUtil.postJson(baseUrl + modelPath + actionPath, jsonBody, callback);
            } else {
                // In the release host type a setBaseUrl value has no effect; the url is
                // DEFAULT_BASE_URL, a slash, then the module and action paths.
                HttpUtil.postJson(DEFAULT_BASE_URL + "/" + modelPath + actionPath, jsonBody, callback);
            }
        }
    }
}
