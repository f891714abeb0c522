/*
 * A plain holder with no data binding for the full current-account balance, the usable balance and
 * an expected arrival-date text.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class YecInto {
    /**
     * 活期全部余额
     */
    private BigDecimal yuecunAvaBalance;
    /**
     * 可使用的余额
     */
    private BigDecimal avaBalance;
    /**
     *预期到账时间
     */
    private String getEarningsDate;

    public BigDecimal getYuecunAvaBalance() {
        return yuecunAvaBalance;
    }

    public void setYuecunAvaBalance(BigDecimal yuecunAvaBalance) {
        this.yuecunAvaBalance = yuecunAvaBalance;
    }

    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    /**
     * The field is named getEarningsDate, so its bean accessor becomes getGetEarningsDate.
     * Renaming either one changes the property name that bean-based tools see.
     */
    public String getGetEarningsDate() {
        return getEarningsDate;
    }

    public void setGetEarningsDate(String getEarningsDate) {
        this.getEarningsDate = getEarningsDate;
    }
}
