/*
 * Carries the outcome of a payment as one Serializable object. It holds money amounts as
 * BigDecimal, key dates as preformatted strings, result and status codes as boxed numbers, a list
 * of MobileBank entries and a failure-reason text. Every field is an object type, so any of them
 * may be null, and nothing here checks that the fields agree with one another.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DyPayResult implements Serializable {

    private static final long serialVersionUID = 6270099524993052941L;

    /**
     * Compare these amounts with compareTo, not equals. Under equals, 5.0 and 5.00 differ because
     * their scales differ.
     */
    private BigDecimal inMoney; // 投资本金
    private BigDecimal avaBalance; // 可用余额
    private BigDecimal buyMoney; // 购买金额

    /**
     * These dates are plain Strings. No format check or ordering is done here, so parse them
     * before comparing; string order matches date order only for zero-padded, year-first text.
     */
    private String earnOriginTime; // 起息日
    private String earnMaturityTime; // 到期日
    private String calEarningsDate; // 利息计算日
    private String getEarningsDate; // 收益回款日

    private String payTip; // 支付提示语
    /**
     * A boxed code. Using == between two Integer objects compares references, which is only
     * reliable inside the cached range -128 to 127, so use equals or intValue instead. Unboxing a
     * null code throws NullPointerException.
     */
    private Integer buyResult; // 购买结果
    private Integer productId; // 产品id
    private Integer globalType; // 产品大类型
    /**
     * Integer here, while DBProductModel stores a field of the same name as a Byte, so a value
     * copied between the two classes needs a conversion.
     */
    private Integer isNovice; // 是否新手专享

    /**
     * Byte codes that are null when unset, so check for null before unboxing either of them.
     */
    private Byte rechargeStatus; // 充值状态
    private Byte buyStatus; // 购买状态

    /**
     * Declared as ArrayList, so the setter accepts only that type. ArrayList itself is
     * Serializable, but each MobileBank in it must be too, or serializing this object fails.
     */
    private ArrayList<MobileBank> payChannelList;
    private String rechargeFailReason; // 充值失败原因

    public BigDecimal getInMoney() {
        return inMoney;
    }

    public void setInMoney(BigDecimal inMoney) {
        this.inMoney = inMoney;
    }

    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getEarnOriginTime() {
        return earnOriginTime;
    }

    public void setEarnOriginTime(String earnOriginTime) {
        this.earnOriginTime = earnOriginTime;
    }

    public String getEarnMaturityTime() {
        return earnMaturityTime;
    }

    public void setEarnMaturityTime(String earnMaturityTime) {
        this.earnMaturityTime = earnMaturityTime;
    }

    public String getCalEarningsDate() {
        return calEarningsDate;
    }

    public void setCalEarningsDate(String calEarningsDate) {
        this.calEarningsDate = calEarningsDate;
    }

    /**
     * The accessor reads getGetEarningsDate because the field name itself begins with "get"; bean
     * tools map it to the property getEarningsDate.
     */
    public String getGetEarningsDate() {
        return getEarningsDate;
    }

    public void setGetEarningsDate(String getEarningsDate) {
        this.getEarningsDate = getEarningsDate;
    }

    public String getPayTip() {
        return payTip;
    }

    public void setPayTip(String payTip) {
        this.payTip = payTip;
    }

    public Integer getBuyResult() {
        return buyResult;
    }

    public void setBuyResult(Integer buyResult) {
        this.buyResult = buyResult;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public Integer getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Integer isNovice) {
        this.isNovice = isNovice;
    }

    public Byte getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(Byte rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public Byte getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(Byte buyStatus) {
        this.buyStatus = buyStatus;
    }


    public ArrayList<MobileBank> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(ArrayList<MobileBank> payChannelList) {
        this.payChannelList = payChannelList;
    }

    public String getRechargeFailReason() {
        return rechargeFailReason;
    }

    public void setRechargeFailReason(String rechargeFailReason) {
        this.rechargeFailReason = rechargeFailReason;
    }
}
