/*
 * One entry inside an Earning group: a product name, a BigDecimal change of money, a boolean, an
 * order id and two type codes.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class EarningDetail {

    private String productName;
    /**
     * BigDecimal keeps the scale of each amount, so compare values with compareTo; equals also
     * compares scale, so 1.0 and 1.00 count as different under it.
     */
    private BigDecimal moneyChange;
    private boolean dingqi;
    /**
     * This and the two Integer fields below are boxed and may be null when no value was set.
     */
    private Integer orderId;
    private Integer globalParentType;
    private Integer globalType;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getMoneyChange() {
        return moneyChange;
    }

    public void setMoneyChange(BigDecimal moneyChange) {
        this.moneyChange = moneyChange;
    }

    public boolean isDingqi() {
        return dingqi;
    }

    public void setDingqi(boolean dingqi) {
        this.dingqi = dingqi;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }
}
