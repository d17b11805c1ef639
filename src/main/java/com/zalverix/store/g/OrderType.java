/*
 * Constant codes for the order list categories.
 */
package com.zalverix.store.g;

public interface OrderType {
    /**
     * 全部订单
     */
    int TYPE_ALL = 0;

    /**
     * 待处理订单
     */
    int TYPE_PENDING = 1;

    /**
     * 已办订单
     */
    int TYPE_DONE = 2;

    /**
     * Equals TYPE_DONE's value, but held as text.
     */
    String TYPE_DEFAULT="2";
}
