/*
 * Stores one list row as plain fields. The class neither chooses between description and name nor
 * applies the unit, so the view showing a row decides which fields to read.
 */
package com.prilator.model_new;

import java.math.BigDecimal;

/**
 * One row of the earlier fund-detail, earnings and coin lists: what happened (description, or
 * name for an earning), when (date), the signed amount (unit: 元, or 个 for coins) and, for
 * money changes, the type, the account it touched and the balance after it.
 */
public class FundDetail {

    private int type;
    private String description;
    private String name;
    /**
     * amount keeps its sign and exact decimals; the sign and unit are joined only when shown, e.g.
     * -100 and 元 are stored as two separate values.
     */
    private BigDecimal amount;
    private String unit;
    private String date;
    private String account;
    /**
     * balance stays null unless set, so a view must check it before formatting.
     */
    private BigDecimal balance;
    /**
     * orderId is a String here, unlike the Integer order ids of MoneyChange and YecMoneyChange, so
     * comparing it with those needs a conversion.
     */
    private String orderId;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
