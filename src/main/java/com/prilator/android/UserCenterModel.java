/*
 * A plain bean that fastjson fills through its setters. The doubled "get" in the accessor names
 * comes from the field names.
 */
package com.prilator.android;

import java.math.BigDecimal;

/**
 * The earlier assets screen's totals: getMoneyTotal1 (earnings so far) and getMoneyTotal2 (the
 * earnings still running), as parsed with fastjson.
 */
public class UserCenterModel {

    /**
     * BigDecimal keeps amounts exact. A field missing from the JSON stays null, so callers must
     * check before formatting.
     */
    private BigDecimal getMoneyTotal1;
    private BigDecimal getMoneyTotal2;

    public BigDecimal getGetMoneyTotal1() {
        return getMoneyTotal1;
    }

    public void setGetMoneyTotal1(BigDecimal getMoneyTotal1) {
        this.getMoneyTotal1 = getMoneyTotal1;
    }

    public BigDecimal getGetMoneyTotal2() {
        return getMoneyTotal2;
    }

    public void setGetMoneyTotal2(BigDecimal getMoneyTotal2) {
        this.getMoneyTotal2 = getMoneyTotal2;
    }
}
