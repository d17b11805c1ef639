/*
 * Holds six totals as strings: an overall, today's and yesterday's value for each of two kinds of
 * sum, each behind a plain getter and setter. Values are stored exactly as given, with no parsing
 * or formatting, and all of them start as null.
 */
package com.zalverix.store.bean;

public class AttractInfoBean {
    /**
     * Kept as String, so the number format and precision are whatever the source supplied.
     */
    private String sum;
    private String toDaySum;
    private String yesterDaySum;
    private String subsidySum;
    private String toDaySubsidySum;
    private String yesterDaySubsidySum;

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getToDaySum() {
        return toDaySum;
    }

    public void setToDaySum(String toDaySum) {
        this.toDaySum = toDaySum;
    }

    public String getYesterDaySum() {
        return yesterDaySum;
    }

    public void setYesterDaySum(String yesterDaySum) {
        this.yesterDaySum = yesterDaySum;
    }

    public String getSubsidySum() {
        return subsidySum;
    }

    public void setSubsidySum(String subsidySum) {
        this.subsidySum = subsidySum;
    }

    public String getToDaySubsidySum() {
        return toDaySubsidySum;
    }

    public void setToDaySubsidySum(String toDaySubsidySum) {
        this.toDaySubsidySum = toDaySubsidySum;
    }

    public String getYesterDaySubsidySum() {
        return yesterDaySubsidySum;
    }

    public void setYesterDaySubsidySum(String yesterDaySubsidySum) {
        this.yesterDaySubsidySum = yesterDaySubsidySum;
    }
}
