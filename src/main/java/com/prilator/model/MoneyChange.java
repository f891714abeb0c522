/*
 * Holds one money-change record as plain mutable state, with no checks and no derived values. Each
 * field starts at its Java default (0 for type, null for the rest) and changes only through its
 * setter, so a reader gets back exactly what was last set. amount stays a BigDecimal, which keeps
 * decimal amounts exact, and date stays the raw string it was given.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class MoneyChange {

    private int type;
    private String description;
    private BigDecimal amount;
    private String unit;
    private String date;
    /**
     * productId, orderId, globalParentType and globalType are boxed Integers. Unlike type, each
     * can be null when no value was set, so a caller that unboxes one must check for null first.
     */
    private Integer productId;
    private Integer orderId;
    private Integer globalParentType;
    private Integer globalType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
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
