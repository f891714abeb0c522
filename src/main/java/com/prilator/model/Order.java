/*
 * Holds one order as plain properties: ids for the order, user and product, a creation time,
 * funds, a term and several yield figures. No method computes anything; each getter returns what
 * its setter last stored. Numbers that were never set read as zero and SN as null.
 */
package com.prilator.model;

public class Order {
    private String SN;
    private int orderId;
    private int userId;
    private int productId;
    private long createTime;
    private double duoyingYield;
    private double funds;
    /**
     * userPrice and yield are floats while funds, duoyingYield and productYield are doubles, so
     * copying a value from one group to the other changes its precision.
     */
    private float userPrice;
    private float yield;
    /**
     * An int count with no unit fixed in this class.
     */
    private int term;
    private double productYield;

    public long getCreateTime() {
        return createTime;
    }

    public double getDuoyingYield() {
        return duoyingYield;
    }

    public double getFunds() {
        return funds;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getProductId() {
        return productId;
    }

    public double getProductYield() {
        return productYield;
    }

    public String getSN() {
        return SN;
    }

    public int getTerm() {
        return term;
    }

    public int getUserId() {
        return userId;
    }

    public float getUserPrice() {
        return userPrice;
    }

    public float getYield() {
        return yield;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuoyingYield(double duoyingYield) {
        this.duoyingYield = duoyingYield;
    }

    public void setFunds(double funds) {
        this.funds = funds;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductYield(double productYield) {
        this.productYield = productYield;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserPrice(float userPrice) {
        this.userPrice = userPrice;
    }

    public void setYield(float yield) {
        this.yield = yield;
    }
}
