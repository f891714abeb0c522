/*
 * Holds one order row as plain state. The order data (id, product name, globalType, amount bought,
 * expected yield, couponType and two time strings) sits beside two client-side booleans, selected
 * and enable. Both booleans start false, so a new row is neither selected nor enabled until the
 * client sets them. Every value passes through its setter unchanged.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class OrderBatchRedeemModel {

    /**
     * orderId, globalType and couponType are boxed and read null when unset, unlike the two
     * primitive flags.
     */
    private Integer orderId;
    private String productName;
    private Integer globalType;
    private BigDecimal buyMoney;
    /**
     * expectYield is kept as text, so any arithmetic on it needs parsing first, while buyMoney
     * stays an exact BigDecimal.
     */
    private String expectYield;
    private Integer couponType;
    private String subsCallTime;
    private String expMaturityTime;
    // set on the client
    private boolean selected;
    // set on the client
    private boolean enable;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public String getExpectYield() {
        return expectYield;
    }

    public void setExpectYield(String expectYield) {
        this.expectYield = expectYield;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getSubsCallTime() {
        return subsCallTime;
    }

    public void setSubsCallTime(String subsCallTime) {
        this.subsCallTime = subsCallTime;
    }

    public String getExpMaturityTime() {
        return expMaturityTime;
    }

    public void setExpMaturityTime(String expMaturityTime) {
        this.expMaturityTime = expMaturityTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Nothing here ties enable to selected, so a row can be selected while not enabled unless the
     * caller that sets them prevents it.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
