package com.zalverix.store.bean;

import com.zalverix.store.bean.mine.AllowancesBean;
import com.zalverix.store.bean.mine.TradeListBean;

import java.util.ArrayList;

/**
 * Personal center summary. Order counters read top-level keys of the same names and default to
 * "0", so they parse as 0 when missing.
 */
public class FindPersonalCenterBean {

    /**
     * "money": "消费金额",
     * "purse": "商家钱包",
     * "coupon": "积分总共数",
     * "productAttention": "商品关注",
     * "merchantAttention": "店铺关注",
     * "search": "推荐记录",
     * "order": {
     * "payment": "待付款订单个数",
     * "receipt": "待收货个数",
     * "discuss": "待评论",
     * "dating_info": "对货信息"
     * },
     * "sumEarning": "累计收益",
     * "generalIntegral": "普通积分",
     * "unSending": "待发货",
     * "waitEarning": "待到账收益",
     * "yfMoneyOut": "云付钱转购物金充值(售后结束后计算由于云付钱不支持售后)",
     * "orderTotal": "订单总数"
     * }
     */

    public ArrayList<String> bannerUrl = new ArrayList<>();
    public String money = "";
    public String purse = "";
    public String coupon = "";
    public String productAttention = "";
    public String merchantAttention = "";
    public String search = "";
    public String payment = "0";
    public String receipt = "0";
    public String discuss = "0";
    public String returns = "0";
    /**
     * replace_money and integral are doubles; the other amounts here are text.
     */
    public double replace_money = 0.0d;
    public String sumEarning = "0";
    public String generalIntegral = "0";
    public String unSending = "0";
    public String waitEarning = "0";
    public String yfMoneyOut = "0";
    public String orderTotal = "0";
    public String power_money = "0";         // 权益金额
    public String public_pool = "0";         // 公共云金额
    public String exchange_trade_in = "0";         // 专区共享人rmb
    public String exchange_trade_out = "0";     // 专区共享人voucher

    /**
     * asset_integral : 4635.25
     */
    public double integral;

    /**
     * No initializer, so both lists are null when their keys are absent.
     */
    public ArrayList<TradeListBean> exchange_trade_list;
    public ArrayList<AllowancesBean> un_subsidy_list;
    public int oneBuyActivityId;
    public int saleBuyActivityId;

    public double exchangeChainIntegral;         //e链宝金额

    /**
     * Int flag, 0 when the key is absent.
     */
    public int show_power_money;//权益除线性积分 是否在个人中心暴露

    /**
     * Pins BaseResponse's type argument to this bean.
     */
    public class Response extends BaseResponse<FindPersonalCenterBean> {
    }

}
