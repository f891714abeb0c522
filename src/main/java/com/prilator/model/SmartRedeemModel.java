/*
 * Holds the figures for a redeem page: the bought amount, earned-yield text, the transfer fee as a
 * number and as text, and a rules address. Its getters are @Bindable, but setters only assign
 * fields. A bound view therefore updates when the binding re-reads the model, not on each setter
 * call.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 智能理财赎回页model类
 *
 *
 */
public class SmartRedeemModel extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 8082475917403453361L;

    /**
     * 购买金额
     */
    private BigDecimal buyMoney;

    /**
     * 已获收益文字
     */
    private String yieldStr;

    /**
     * 转让服务费
     */
    private BigDecimal fee;

    /**
     * 转让服务费文字
     */
    private String feeStr;

    /**
     * 规则说明url
     */
    private String ruleUrl;

    @Bindable
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    @Bindable
    public String getYieldStr() {
        return yieldStr;
    }

    public void setYieldStr(String yieldStr) {
        this.yieldStr = yieldStr;
    }
    @Bindable
    public BigDecimal getFee() {
        return fee;
    }

    /**
     * Sets only the numeric fee; feeStr is a separate field and must be set as well for the shown
     * text to match.
     */
    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    @Bindable
    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    @Bindable
    public String getFeeStr() {
        return feeStr;
    }

    public void setFeeStr(String feeStr) {
        this.feeStr = feeStr;
    }
}
