/*
 * Earning still accruing: a product name, a BigDecimal income, start and maturity times kept as
 * strings, and boxed ids and type codes for the product and its order.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class EarningUnderway {

    private String productName;
    /**
     * Compare incomes with compareTo rather than equals, since equals also weighs scale.
     */
    private BigDecimal income;
    /**
     * Both times are strings, so sorting them or doing date arithmetic needs the caller to parse
     * them first; this class does not check their format.
     */
    private String earnOriginTime;
    private String earnMaturityTime;
    /**
     * All four Integer fields are boxed and may be null; unboxing a null throws
     * NullPointerException.
     */
    private Integer productId;
    private Integer orderId;
    private Integer globalParentType;
    private Integer globalType;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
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
