/*
 * Holds the figures shown after a successful transfer into the monthly deposit: amounts paid and
 * bought, running total, earning dates, the voucher used, purchase-type flags, cash-coupon amount
 * and points used. Like the other models it has only plain accessors, and without a
 * serialVersionUID the JVM derives one from its members.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description   映利月存转入成功页面
 */

public class YuecunIntoResult implements Serializable {
    /**
     * No code here links inMoney, buyMoney and the coupon; with a voucher worth 10 and inMoney 90,
     * buyMoney equals 100 only if the producer sets it so.
     */
    private BigDecimal inMoney;             //本次转入金额（所谓不包括代金券)
    private BigDecimal buyMoney;            //实际购买的金额（所谓包含代金券)
    private BigDecimal avaBalance;          //累计转入金额（所谓转入成功后) （判断是本次转入）
    /**
     * These dates are text, so their format is whatever the producer sends and nothing here orders
     * or validates them.
     */
    private String earnOriginTime;        //收益起始日期
    private String earnMaturityTime;      //收益到期时间
    private String getEarningsDate;         //获得收益时间
    private String calEarningsDate;         //本金计息时间
    /**
     * Needs Coupon to be Serializable when set, or Java serialization of this result fails.
     */
    private Coupon coupon;                   //使用代金券
    /**
     * Int flags default to 0; nothing here keeps them consistent with coupon or cashCouponBuy
     * being null.
     */
    private int isCashCouponBuy;        //是否是现金券购买
    private int isMoneyCouponBuy;       //是否是代金券购买
    private BigDecimal cashCouponBuy;       //现金券购买金额
    /**
     * BigDecimal even for whole points; equals would treat 5 and 5.0 as different, so compareTo
     * suits checks.
     */
    private BigDecimal useScore;        //使用的积分


    public BigDecimal getAvaBalance() {
        return avaBalance;
    }
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }
    public String getCalEarningsDate() {
        return calEarningsDate;
    }
    public BigDecimal getCashCouponBuy() {
        return cashCouponBuy;
    }
    public Coupon getCoupon() {
        return coupon;
    }
    public String getEarnMaturityTime() {
        return earnMaturityTime;
    }
    public String getEarnOriginTime() {
        return earnOriginTime;
    }
    public String getGetEarningsDate() {
        return getEarningsDate;
    }
    public BigDecimal getInMoney() {
        return inMoney;
    }
    public int getIsCashCouponBuy() {
        return isCashCouponBuy;
    }
    public int getIsMoneyCouponBuy() {
        return isMoneyCouponBuy;
    }
    public BigDecimal getUseScore() {
        return useScore;
    }
    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }
    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }
    public void setCalEarningsDate(String calEarningsDate) {
        this.calEarningsDate = calEarningsDate;
    }
    public void setCashCouponBuy(BigDecimal cashCouponBuy) {
        this.cashCouponBuy = cashCouponBuy;
    }
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }
    public void setEarnMaturityTime(String earnMaturityTime) {
        this.earnMaturityTime = earnMaturityTime;
    }
    public void setEarnOriginTime(String earnOriginTime) {
        this.earnOriginTime = earnOriginTime;
    }
    public void setGetEarningsDate(String getEarningsDate) {
        this.getEarningsDate = getEarningsDate;
    }
    public void setInMoney(BigDecimal inMoney) {
        this.inMoney = inMoney;
    }
    public void setIsCashCouponBuy(int isCashCouponBuy) {
        this.isCashCouponBuy = isCashCouponBuy;
    }
    public void setIsMoneyCouponBuy(int isMoneyCouponBuy) {
        this.isMoneyCouponBuy = isMoneyCouponBuy;
    }
    public void setUseScore(BigDecimal useScore) {
        this.useScore = useScore;
    }


}
