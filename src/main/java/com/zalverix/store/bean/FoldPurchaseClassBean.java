package com.zalverix.store.bean;

/**
 * Goods class (tab) of a discount-purchase activity.
 */
public class FoldPurchaseClassBean {
    public int id;
    public int activity_id;
    public String name;

    public int getId() {
        return id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getName() {
        return name;
    }
}
