package com.zalverix.store.bean;

import java.util.List;

/**
 * One page of the user's return and exchange orders.
 */
public class OrderReturnInforBean {
    public boolean hasNextPage;
    public List<AppOrderReturnsDetailVoBean> list;
}
