/*
 * Pairs a String date with a BigDecimal seven-day annualized yield rate in a Serializable bean
 * that has plain accessors only.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 月存宝七日年化收益率
 */
public class YuecunYield implements Serializable {

    /**
     * The date is never parsed and the rate is never scaled, so callers must keep both consistent.
     */
    private String date;
    private BigDecimal sevendayAnnualYield;

    public String getDate() {
        return date;
    }

    public BigDecimal getSevendayAnnualYield() {
        return sevendayAnnualYield;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSevendayAnnualYield(BigDecimal sevendayAnnualYield) {
        this.sevendayAnnualYield = sevendayAnnualYield;
    }
}
