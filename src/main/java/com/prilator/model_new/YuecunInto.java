/*
 * Carries the outcome of moving money into the monthly deposit: an order id, amounts before and
 * after, bank and balance figures, a withdrawal model, quota text and a footer tip. No
 * serialVersionUID is declared, so Java computes one from the class shape and adding or removing a
 * member changes it.
 */
package com.prilator.model_new;

import com.prilator.model.ExtractCashModel;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description     转入结果类
 */

public class YuecunInto implements Serializable {
    /**
     * An int, so an unset order id reads 0; any success test on it therefore sees 0 when the field
     * was never filled.
     */
    private int orderId;        //订单id，用于判断操作是否成功
    private BigDecimal yuecunAvaBalance;        //上次转入
    private BigDecimal buyMoney;                //本次转入 （判断是本次转入）
    private BigDecimal bankFinalBd;             //本次转入后银行卡内余额
    private BigDecimal yueFinalBd;              //本次转入后余额宝余额
    private BigDecimal avaBalance;              //本次转入后的月存总余额
    /**
     * Java serialization of this object needs ExtractCashModel to be Serializable whenever this
     * field is non-null, or writing throws NotSerializableException.
     */
    private ExtractCashModel withdraw;           //提现模型
    /**
     * Text rather than BigDecimal, so it is not compared with winGainMoney here.
     */
    private String quota;                       //转出额度
    private String commonTip;                   //底部提示
    private BigDecimal winGainMoney;            //今日可转出至银行卡的金额
    public BigDecimal getWinGainMoney() {
        return winGainMoney;
    }
    public void setWinGainMoney(BigDecimal winGainMoney) {
        this.winGainMoney = winGainMoney;
    }
    /**
     * Returns the total after the transfer; nothing here checks it against yuecunAvaBalance plus
     * buyMoney.
     */
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }
    public BigDecimal getBankFinalBd() {
        return bankFinalBd;
    }
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }
    public String getCommonTip() {
        return commonTip;
    }
    public int getOrderId() {
        return orderId;
    }
    public String getQuota() {
        return quota;
    }
    public ExtractCashModel getWithdraw() {
        return withdraw;
    }
    public BigDecimal getYueFinalBd() {
        return yueFinalBd;
    }
    public BigDecimal getYuecunAvaBalance() {
        return yuecunAvaBalance;
    }
    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }
    public void setBankFinalBd(BigDecimal bankFinalBd) {
        this.bankFinalBd = bankFinalBd;
    }
    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }
    public void setCommonTip(String commonTip) {
        this.commonTip = commonTip;
    }
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
    public void setQuota(String quota) {
        this.quota = quota;
    }
    public void setWithdraw(ExtractCashModel withdraw) {
        this.withdraw = withdraw;
    }
    public void setYueFinalBd(BigDecimal yueFinalBd) {
        this.yueFinalBd = yueFinalBd;
    }
    public void setYuecunAvaBalance(BigDecimal yuecunAvaBalance) {
        this.yuecunAvaBalance = yuecunAvaBalance;
    }

}
