/*
 * Holds one money-change row: an int type, a description, a BigDecimal money amount, createTime
 * and date strings, millionIncome and sevendayAnnualYield figures, and three optional ids. The
 * BigDecimals keep exact decimals. The two time values are separate raw strings, and nothing keeps
 * them in step.
 */
package com.prilator.model;

import java.math.BigDecimal;

public class YecMoneyChange {

    /**
     * type is primitive and reads 0 when unset, whereas orderId, globalParentType and globalType
     * are boxed and read null; unboxing them without a null check throws NullPointerException.
     */
    private int type;
    private String description;
    private BigDecimal money;
    private String createTime;
    private String date;
    /**
     * millionIncome and sevendayAnnualYield are stored as given, with no scale, rounding or
     * percent conversion applied here.
     */
    private BigDecimal millionIncome;
    private BigDecimal sevendayAnnualYield;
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

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getMillionIncome() {
        return millionIncome;
    }

    public void setMillionIncome(BigDecimal millionIncome) {
        this.millionIncome = millionIncome;
    }

    public BigDecimal getSevendayAnnualYield() {
        return sevendayAnnualYield;
    }

    public void setSevendayAnnualYield(BigDecimal sevendayAnnualYield) {
        this.sevendayAnnualYield = sevendayAnnualYield;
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
