/*
 * A serializable record of an exchange-chain activity: whether it exists, its name, the remaining
 * integral count, and its start, end and current times. It also records whether and when a next
 * period starts, and holds the user's PersonalExchangeChain data. Every value, the existence flags
 * and numbers included, is stored as a string and is read or replaced only through the getters and
 * setters.
 */
package com.zalverix.store.bean.threetimes;

import com.zalverix.store.bean.PersonalExchangeChain;

import java.io.Serializable;

public class ExchangeChainActInfoBean implements Serializable {

    private String activeExists;
    private String actName;
    private String leftIntegralNum;
    private String startTime;
    private String endTime;
    private String nextPeriodActExists;
    private String nextPeriodActStartTime;
    private String currentTime;
    private PersonalExchangeChain person;

    /**
     * Sets most strings to empty and creates a fresh PersonalExchangeChain, so getPerson returns
     * non-null until setPerson replaces it. nextPeriodActExists and nextPeriodActStartTime are not
     * set here and stay null until their setters run.
     */
    public ExchangeChainActInfoBean() {
        activeExists = "";
        actName = "";
        leftIntegralNum = "";
        startTime = "";
        endTime = "";
        currentTime = "";
        person = new PersonalExchangeChain();
    }

    public String getActiveExists() {
        return activeExists;
    }

    public void setActiveExists(String activeExists) {
        this.activeExists = activeExists;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getLeftIntegralNum() {
        return leftIntegralNum;
    }

    public void setLeftIntegralNum(String leftIntegralNum) {
        this.leftIntegralNum = leftIntegralNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public PersonalExchangeChain getPerson() {
        return person;
    }

    /**
     * Accepts null, after which getPerson returns null.
     */
    public void setPerson(PersonalExchangeChain person) {
        this.person = person;
    }

    public String getNextPeriodActExists() {
        return nextPeriodActExists;
    }

    public void setNextPeriodActExists(String nextPeriodActExists) {
        this.nextPeriodActExists = nextPeriodActExists;
    }

    public String getNextPeriodActStartTime() {
        return nextPeriodActStartTime;
    }

    public void setNextPeriodActStartTime(String nextPeriodActStartTime) {
        this.nextPeriodActStartTime = nextPeriodActStartTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }


}
