/*
 * Holds the result shown for a smart redemption: a type code, a fee, an arrival text, expected
 * earnings with their text, and a purchase amount. Every field is set and read back unchanged, and
 * nothing is calculated here.
 */
package com.prilator.model;

import android.databinding.BaseObservable;

import java.math.BigDecimal;

public class SmartRedeemResult extends BaseObservable {
    /**
     * 赎回类型
     */
    private Integer callType;
    /**
     * 赎回手续费
     */
    private BigDecimal fee;
    /**
     * 预计到账文案
     */
    private String callDay;
    /**
     * 预期收益
     */
    private BigDecimal yieldEarnings;
    /**
     * 预期收益文案
     */
    private String yieldStr;
    /**
     * 购买金额
     */
    private BigDecimal buyMoney;

    public String getCallDay() {
        return callDay;
    }

    public void setCallDay(String callDay) {
        this.callDay = callDay;
    }

    /**
     * callType is a boxed Integer and stays null until it is set. Unboxing it to an int before
     * then throws a NullPointerException.
     */
    public Integer getCallType() {
        return callType;
    }

    public void setCallType(Integer callType) {
        this.callType = callType;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public String getYieldStr() {
        return yieldStr;
    }

    public void setYieldStr(String yieldStr) {
        this.yieldStr = yieldStr;
    }

    public BigDecimal getYieldEarnings() {
        return yieldEarnings;
    }

    public void setYieldEarnings(BigDecimal yieldEarnings) {
        this.yieldEarnings = yieldEarnings;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }
}
