/*
 * Four asset amounts, each kept as a string that defaults to empty.
 */
package com.zalverix.store.bean.v3;

public class TigerAssetsBean {

    public String addedValue = "";
    public String integral = "";
    public String interest = "";
    public String money = "";
}
