/*
 * Bank card entry with the card's details, a default marker, and two booleans, isAdd and
 * ischecked, that start as false.
 */
package com.zalverix.store.bean;

public class CashierBanckBean {
    public int isright;
    public String id="";
    public String accountId="";
    public String cardNumber="";
    public String cardHolder="";
    public String cardName="";
    public String ico="";
    public int isDefault =0;
    public boolean isAdd =false;
    public boolean ischecked;

}
