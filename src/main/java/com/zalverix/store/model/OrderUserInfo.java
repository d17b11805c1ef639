/*
 * Serializable holder for a recipient's contact name, phone and address, so an instance can travel
 * through Java serialization. Each field stays null until its setter is called, and the class has
 * no validation or formatting of its own.
 */
package com.zalverix.store.model;

import java.io.Serializable;

public class OrderUserInfo implements Serializable {
    /**
     * 收货人姓名，手机号，收货地址
     */
    private String mContactName;
    private String mContactPhone;
    private String mContactAddress;

    public OrderUserInfo() {
    }

    public String getContactName() {
        return mContactName;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        mContactPhone = contactPhone;
    }

    public String getContactAddress() {
        return mContactAddress;
    }

    public void setContactAddress(String contactAddress) {
        mContactAddress = contactAddress;
    }

    /**
     * Lists all three fields, including phone and address. Any field that has not been set prints
     * as the text null, for example mContactPhone='null'.
     */
    @Override
    public String toString() {
        return "OrderUserInfo{" +
                "mContactName='" + mContactName + '\'' +
                ", mContactPhone='" + mContactPhone + '\'' +
                ", mContactAddress='" + mContactAddress + '\'' +
                '}';
    }
}
