package com.zalverix.store.bean.mine;

/**
 * All fields are strings and start null, including the integral amount.
 */
public class AllowancesBean {
    public String icon;//头像
    public String name;//名字
    public String integral;//津贴积分
}
