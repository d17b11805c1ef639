/*
 * Holds transfer limits, price and trade ratios, and certification, partnership and child-product
 * flags for one user, all as private strings behind getters and setters. Every field starts as an
 * empty string, so getters return "" rather than null until a setter runs. It implements
 * Serializable, and all its fields are Strings, which are serializable too.
 */
package com.zalverix.store.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime derives one from the class structure, so adding
 * or renaming fields makes earlier serialized instances unreadable.
 */
public class PersonalExchangeChain  implements Serializable {
    /**
     * leftIntegralNum : 个人可转出的赠送的更兑链数量
     * goodsPriceRate : 商品价格比例
     * exchangeChainRate : 此次交易的比例
     */

    private String leftIntegralNum = "";
    private String goodsPriceRate = "";
    private String exchangeChainRate = "";
    /**
     * 个人可转出的最大数量
     */
    private String maxGiveNumForPerson = "";
    /**
     * 当前用户是否认证 ：1.认证 2 未认证
     */
    private String authenticationFlag = "";
    /**
     * 合作商状态 3 没有合作商身份 4 城市合作商 5 区域合作商 6 省级合作 10 省级合作
     */
    private String partnershipFlag = "";
    //是否有三个子产品0否，1是 用于app判断显示 立即转盘和转盘首页
    private String hasThreeChild = "";

    public String getLeftIntegralNum() {
        return leftIntegralNum;
    }

    public void setLeftIntegralNum(String leftIntegralNum) {
        this.leftIntegralNum = leftIntegralNum;
    }

    public String getGoodsPriceRate() {
        return goodsPriceRate;
    }

    public void setGoodsPriceRate(String goodsPriceRate) {
        this.goodsPriceRate = goodsPriceRate;
    }

    public String getExchangeChainRate() {
        return exchangeChainRate;
    }

    public void setExchangeChainRate(String exchangeChainRate) {
        this.exchangeChainRate = exchangeChainRate;
    }

    public String getMaxGiveNumForPerson() {
        return maxGiveNumForPerson;
    }

    public void setMaxGiveNumForPerson(String maxGiveNumForPerson) {
        this.maxGiveNumForPerson = maxGiveNumForPerson;
    }

    /**
     * The flag is text, "1" or "2" per its note, so compare with equals rather than as an int.
     */
    public String getAuthenticationFlag() {
        return authenticationFlag;
    }

    public void setAuthenticationFlag(String authenticationFlag) {
        this.authenticationFlag = authenticationFlag;
    }

    /**
     * The code is text; compare with equals against values such as "3" or "4" rather than parsing.
     */
    public String getPartnershipFlag() {
        return partnershipFlag;
    }

    public void setPartnershipFlag(String partnershipFlag) {
        this.partnershipFlag = partnershipFlag;
    }

    /**
     * Returns "" until set, which matches neither "0" nor "1", so callers must decide how to treat
     * that case.
     */
    public String getHasThreeChild() {
        return hasThreeChild;
    }

    public void setHasThreeChild(String hasThreeChild) {
        this.hasThreeChild = hasThreeChild;
    }
}
