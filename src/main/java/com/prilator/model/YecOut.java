/*
 * Holds values for a current-account withdrawal screen: the withdrawable and usable balances, the
 * smart-plan redeemable amount, the month's remaining count as text, a tip and an embedded
 * Withdraw. When it is serialized, the Withdraw is written with it, but the BaseObservable
 * listeners are not.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class YecOut extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 2671485149955239696L;

    /** 活期提现金额 */
    private BigDecimal yuecunAvaBalance;

    /** 可用余额 */
    private BigDecimal yecCanUseAvaBalance;
    /** 智能方案可赎回资金*/
    private BigDecimal avaBalance;
    /** 本月剩余次数 */
    private String quota;
    /** 提示信息*/
    private String commonTip;

    /**
     * withdraw is null until it is set. getWithdraw returns the stored object itself, so changes
     * made through it show through this YecOut.
     */
    private Withdraw withdraw;

    @Bindable
    public BigDecimal getYuecunAvaBalance() {
        return yuecunAvaBalance;
    }

    public void setYuecunAvaBalance(BigDecimal yuecunAvaBalance) {
        this.yuecunAvaBalance = yuecunAvaBalance;
    }

    @Bindable
    public BigDecimal getYecCanUseAvaBalance() {
        return yecCanUseAvaBalance;
    }

    public void setYecCanUseAvaBalance(BigDecimal yecCanUseAvaBalance) {
        this.yecCanUseAvaBalance = yecCanUseAvaBalance;
    }

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    /**
     * quota is kept as text, so it cannot be compared or decremented without parsing first.
     */
    @Bindable
    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    @Bindable
    public String getCommonTip() {
        return commonTip;
    }

    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }

    @Bindable
    public Withdraw getWithdraw() {return this.withdraw;}

    public void setWithdraw(Withdraw withdraw) {this.withdraw = withdraw;}

}
