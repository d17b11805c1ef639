/*
 * Fieldless marker event; receivers react to its class, not to data.
 */
package com.zalverix.store.bean.attention;

public class AttentionShopAllNormalEvent {
    /**
     * 关注与订阅的全部店铺全部恢复事件
     */
}
