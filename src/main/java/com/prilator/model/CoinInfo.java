/*
 * Groups four BigDecimal balance amounts into a data-binding bean: each getter is @Bindable and
 * each setter only stores its value, so every field reads as null until set. Unlike
 * BuyProductModel and Coupon, it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.math.BigDecimal;

public class CoinInfo extends BaseObservable {

    private BigDecimal balance;

    private BigDecimal avaBalance;

    private BigDecimal withBalance;

    private BigDecimal freezeDyb;

    @Bindable
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public BigDecimal getWithBalance() {
        return withBalance;
    }

    public void setWithBalance(BigDecimal withBalance) {
        this.withBalance = withBalance;
    }

    @Bindable
    public BigDecimal getFreezeDyb() {
        return freezeDyb;
    }

    public void setFreezeDyb(BigDecimal freezeDyb) {
        this.freezeDyb = freezeDyb;
    }
}
