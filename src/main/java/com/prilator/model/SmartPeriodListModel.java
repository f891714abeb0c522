/*
 * Holds one period row as a serializable bean; six fields are public and readable directly as well
 * as through getters, while subsidyDesc is private and reachable only by its accessors. No
 * accessor validates or converts anything.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class SmartPeriodListModel implements Serializable {
    /**
     * Fixed explicitly so serialized rows remain readable after field changes; a new number breaks
     * reading earlier streams.
     */
    private static final long serialVersionUID = -558815716000411049L;
    /**
     * The period number is a String, so sorting rows by it puts "10" before "2" unless the caller
     * parses it.
     */
    public String num;    //期数
    public BigDecimal periodsRealPayEarnings;//本期实发收益
    public String earningsSendTime; //发放时间
    /**
     * Start and end dates are free Strings; nothing here checks that the start precedes the end.
     */
    public String periodsStartDate; //开始时间
    public String periodsEndDate;//结束时间
    public String yield;

    private String subsidyDesc; //补贴说明

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPeriodsStartDate() {
        return periodsStartDate;
    }

    public void setPeriodsStartDate(String periodsStartDate) {
        this.periodsStartDate = periodsStartDate;
    }

    public String getPeriodsEndDate() {
        return periodsEndDate;
    }

    public void setPeriodsEndDate(String periodsEndDate) {
        this.periodsEndDate = periodsEndDate;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public BigDecimal getPeriodsRealPayEarnings() {
        return periodsRealPayEarnings;
    }

    public void setPeriodsRealPayEarnings(BigDecimal periodsRealPayEarnings) {
        this.periodsRealPayEarnings = periodsRealPayEarnings;
    }

    public String getEarningsSendTime() {
        return earningsSendTime;
    }

    public void setEarningsSendTime(String earningsSendTime) {
        this.earningsSendTime = earningsSendTime;
    }

    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }
}
