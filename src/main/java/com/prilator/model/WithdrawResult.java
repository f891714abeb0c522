/*
 * Holds the outcome of a redemption for display: a status text, the principal, the fee, the amount
 * actually paid out, the bank name, two tail strings, the remaining redeemable balance and an
 * expected-date text. It can be serialized, but its BaseObservable listeners are not written.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawResult extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 475062304683020201L;

    private String desc; // 成功还是失败
    /**
     * sacLongchampTaille and bankCodeTail are separate strings. Setting one never changes the
     * other.
     */
    private String sacLongchampTaille; // 银行英文尾号
    private BigDecimal amount; // 赎回本金
    private BigDecimal fee; //  "手续费金额"
    /**
     * shouldMoney is not derived from amount and fee. With an amount of 1000.00 and a fee of 2.00,
     * it reads back as whatever was set, not 998.00, because nothing here subtracts.
     */
    private BigDecimal shouldMoney; // 实际到账
    private String bankName;//银行名称
    private BigDecimal avaBalance;  //可赎回金额
    private String bankCodeTail;//银行尾号
    private String expectDateStr; // 预计到账日文案


    @Bindable
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Bindable
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    @Bindable
    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    @Bindable
    public BigDecimal getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(BigDecimal shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    @Bindable
    public String getSacLongchampTaille() {
        return this.sacLongchampTaille;
    }

    public void setSacLongchampTaille(String sacLongchampTaille) {
        this.sacLongchampTaille = sacLongchampTaille;
    }
    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }
    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getBankCodeTail() {
        return bankCodeTail;
    }
    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    @Bindable
    public String getExpectDateStr() {
        return expectDateStr;
    }

    public void setExpectDateStr(String expectDateStr) {
        this.expectDateStr = expectDateStr;
    }
}
