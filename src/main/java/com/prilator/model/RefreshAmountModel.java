/*
 * Carries two refreshed amounts as BigDecimal values that stay null until set; unlike its
 * neighbours, this class is not Serializable.
 */
package com.prilator.model;

import java.math.BigDecimal;

/**
 * 刷新餘額model
 */
public class RefreshAmountModel {

    private BigDecimal avaBalance; //可用余额
    private BigDecimal surplusMoney; //剩余可投

    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }
}
