package com.zalverix.store.bean;

/**
 * Describes one payment option in a cashier list, its text fields defaulting to empty, plus a
 * selection flag and an amount to pay.
 */
public class LFCashierBean {
    public String createTime = "";
    public String id = "";
    public String keyValue = "";
    public String maxQuota = "";
    public String modifyTime = "";
    public String module = "";
    public String payKey = "";
    public String payName = "";
    public String payLogo = "";
    public String sort = "";
    public String status = "";
    public String useType = "";
    public boolean isChecked = false;//是不是被选中了
    public String payAmount = "";
    /**
     * Unlike the other strings, mConsumeIntegral has no default and starts null.
     */
    public String mConsumeIntegral;
}
