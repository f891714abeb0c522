/*
 * Carries one order row from the parsed answer to the list screen in plain private fields, each
 * read and written through its own getter and setter. There are no checks and no derived values.
 * Nothing ties status to statusName or the money fields to each other, so whoever fills the row
 * must set each one.
 */
package com.prilator.model_new;

import java.math.BigDecimal;

/**
 * A regular-investment order as a row of the earlier assets list: the product, the money paid,
 * the expected yield (a fraction) and earnings, the term, the dates (buyTime, earnOriginTime,
 * earnMaturityTime) and the status with its name (待付款, 收益中, 已兑付, 已退款).
 */
public class RegFinanceModel {

    private String orderId;
    private String orderNumber;
    private int productId;
    private String productName;
    /**
     * Amounts are BigDecimal so decimal cents stay exact; an unset amount stays null, so any
     * reader that formats it must allow for that.
     */
    private BigDecimal buyMoney;
    private BigDecimal realBuyMoney;
    /**
     * Stored exactly as given; turning it into a percentage for display is left to the caller.
     */
    private BigDecimal expAnnualYield;
    private BigDecimal expEarningsMoney;
    /**
     * term is only a count: its unit comes from termType, and an unset int reads 0.
     */
    private int term;
    private String termType;
    /**
     * The three times are kept as text exactly as received; nothing here parses them or checks
     * their format.
     */
    private String buyTime;
    private String earnOriginTime;
    private String earnMaturityTime;
    /**
     * status is a bare code and statusName its text; setting one never updates the other, and an
     * unset status reads 0.
     */
    private int status;
    private String statusName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public BigDecimal getRealBuyMoney() {
        return realBuyMoney;
    }

    public void setRealBuyMoney(BigDecimal realBuyMoney) {
        this.realBuyMoney = realBuyMoney;
    }

    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public BigDecimal getExpEarningsMoney() {
        return expEarningsMoney;
    }

    public void setExpEarningsMoney(BigDecimal expEarningsMoney) {
        this.expEarningsMoney = expEarningsMoney;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
