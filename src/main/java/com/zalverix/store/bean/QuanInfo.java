package com.zalverix.store.bean;

/**
 * The coupon picked on the order confirmation bar: its type id and the amount typed in.
 */
public class QuanInfo {
    private int id;
    private String amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
