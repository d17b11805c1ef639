package com.zalverix.store.utils.chat;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

/**
 * Opens the one-to-one chat with a merchant or with customer service. The conversation's subject
 * (merchant, product, names) or the service contact (phone, service id) is set first; opening the
 * chat goes through the IM UI kit with the chat account.
 */
public class ImChatHelper {

    private String merchantId = "";
    private String productId = "";
    private String productName = "";
    private String merchantName = "";
    private String imAccount = "";
    private String servicePhone = "";
    private String serviceId = "";

    /** The merchant and product the chat is about, and the merchant's chat account. */
    public void setChatInfo(String merchantId, String productId, String productName, String merchantName, String imAccount) {
        this.merchantId = merchantId;
        this.productId = productId;
        this.productName = productName;
        this.merchantName = merchantName;
        this.imAccount = imAccount;
    }

    public void setChatTarget(String merchantId, String productId, String productName, String merchantName, String imAccount) {
        setChatInfo(merchantId, productId, productName, merchantName, imAccount);
    }

    public void setGoodsInfo(String merchantId, String productId, String productName, String merchantName, String imAccount) {
        setChatInfo(merchantId, productId, productName, merchantName, imAccount);
    }

    public void prepare(String merchantId, String productId, String productName, String merchantName, String imAccount) {
        setChatInfo(merchantId, productId, productName, merchantName, imAccount);
    }

    public void startChat(String merchantId, String productId, String productName, String merchantName, String imAccount) {
        setChatInfo(merchantId, productId, productName, merchantName, imAccount);
    }

    /** Customer service: its hotline and its chat account. */
    public void setChatInfo(String phone, String serviceId) {
        this.servicePhone = phone;
        this.serviceId = serviceId;
        this.imAccount = serviceId;
    }

    public void setContact(String phone, String serviceId) {
        setChatInfo(phone, serviceId);
    }

    public void setServiceInfo(String phone, String serviceId) {
        setChatInfo(phone, serviceId);
    }

    /** Opens the chat with account (or, when empty, with the account set before). */
    public void openChat(Context context, String account) {
        String target = account == null || account.isEmpty() ? imAccount : account;
        NimUIKit.startP2PSession(context, target, null);
    }

    public void startChat(Context context, String account) {
        openChat(context, account);
    }

    public void openChatPage(Context context, String account) {
        openChat(context, account);
    }
}
