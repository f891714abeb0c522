/*
 * Holds one product holding row: id, globalType, a byte status, product name, amount, two earnings
 * figures, a creation time, an expiry date and the isMarkedRed flag. Money values stay BigDecimal
 * so decimal sums are exact, while times stay raw strings. Nothing here computes or checks a
 * value; each getter returns what its setter stored.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class RegFinance {

    private int id;
    private Integer globalType;
    /**
     * status is a byte, so it holds only -128 to 127; casting a larger int into it wraps, e.g. 200
     * becomes -56.
     */
    private byte status;
    private String productName;
    private BigDecimal amount;
    private BigDecimal theWayEarnings;
    private BigDecimal cashEarnings;
    private String createTime;
    private String expDate;
    // 0: show the "expiring" mark
    private Integer isMarkedRed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getTheWayEarnings() {
        return theWayEarnings;
    }

    public void setTheWayEarnings(BigDecimal theWayEarnings) {
        this.theWayEarnings = theWayEarnings;
    }

    public BigDecimal getCashEarnings() {
        return cashEarnings;
    }

    public void setCashEarnings(BigDecimal cashEarnings) {
        this.cashEarnings = cashEarnings;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    /**
     * isMarkedRed is boxed, so a missing value reads null rather than 0. Comparing it with 0
     * unboxes it and throws NullPointerException on null, so check for null first.
     */
    public Integer getIsMarkedRed() {
        return isMarkedRed;
    }

    public void setIsMarkedRed(Integer isMarkedRed) {
        this.isMarkedRed = isMarkedRed;
    }
}
