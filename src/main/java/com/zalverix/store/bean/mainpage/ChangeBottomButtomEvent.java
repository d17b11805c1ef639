/*
 * Fieldless marker event; only its class is meaningful to subscribers.
 */
package com.zalverix.store.bean.mainpage;

public class ChangeBottomButtomEvent {
    /**
     * 当从商家中心绑定/更换身份证，自动跳转到个人中心
     */
}
