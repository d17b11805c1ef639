/*
 * A supported bank and its account types. Both the outer and nested class expose
 * getPickerViewText, which returns bankName for a bank and bankAccountType for an account type, as
 * the label shown for that entry.
 */
package com.zalverix.store.bean;

import java.util.ArrayList;

/**
 * @description: 获取支持的银行
 */
public class SupportBankBean {
    public String bankMode = "";
    public String bankName = "";
    public String bankType = "";
    public String ysePayBankId = "";
    public ArrayList<getBankAccountTypes> bankAccountTypes = new ArrayList<>();
    /**
     * Static nested, so entries can be created without a bank instance.
     */
    public static class getBankAccountTypes{
        public String bankAccountCode = "";
        public String bankAccountType = "";
        public String getPickerViewText() {
            return bankAccountType;
        }
    }
    public String getPickerViewText() {
        return bankName;
    }
}
