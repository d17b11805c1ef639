/*
 * Request body for submitting and paying an order. Top-level fields carry the wallet, integral,
 * address, coupon, invoice and password choices. submitMerchantVoList holds one SubmitMerchantVo
 * per merchant, and each of those holds one SubmitProductVo per product specification. Every list
 * starts empty rather than null.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestSubmitOrderPayBean {
    // 0未使用1使用
    public int yfbaoType = 0;
    // 0未使用1使用
    public int yfmoneyType = 0;

    /**  0不使用1使用使用圈存*/
    public int integralType;
    // 数量
    public String quanAmont;
    // 类型
    public String quanTypeID;

    public String exchangeChainLockId;
    public long accountId = 0 ;
    public long user_address_Id = 0 ;// 地址id
    public long couponId = 0 ;
    // 发票类型0不开发票。1个人发票。2公司发票
    public int invoiceType = 0 ;
    public String invoiceHead = "" ;

    // 钱包密码
    public String payWord = "";
    // 最大使用圈存数及额度
    public String ext;
    public String maid;
    public List<SubmitMerchantVo> submitMerchantVoList = new ArrayList<>();
    /**
     * Static nested, so it can be built without an outer request instance.
     */
    public static class SubmitMerchantVo{
        public long merchantId = 0;// 商圈id
        public String remarks = "";// 备注

        public List<SubmitProductVo> submitProductVoList = new ArrayList<>();
        public static class SubmitProductVo{
            public long productId = 0;
            public long productSpecificationsId = 0;
            /**
             * count is a double, so any fractional quantity set here is sent as is.
             */
            public double count = 0;
        }
    }
}
