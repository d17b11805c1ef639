/*
 * Holds three strings for one list row, all null by default.
 */
package com.zalverix.store.bean.mine;

public class TradeListBean {
    public String nick_name;//名字
    public String sale_quantity;//销量
    public String avatar;//头像图
}
