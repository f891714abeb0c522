/*
 * Holds one row of an order list as a bean that extends BaseObservable and implements
 * Serializable, though no getter here carries @Bindable. Every field has a getter and a setter,
 * yet many fields are also public, so code may write them directly and skip the setter; the
 * private fields are reachable only through their accessors. Every accessor just returns or
 * assigns its field.
 */
package com.prilator.model;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.math.BigDecimal;

public class SmartOrderListModel extends BaseObservable implements Serializable {
    /**
     * Fixed explicitly so serialized rows stay readable when fields are added or removed; changing
     * the number makes reading earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 746673743785305531L;
    /**
     * Public and boxed: any code can assign it directly, including null, without passing through
     * setOrderId.
     */
    public Integer orderId;
    public Integer productId;
    private Byte buttonType;
    private Integer subsidyDay;
    private String subsidyDesc;
    private BigDecimal theWayEarnings;
    private BigDecimal cashEarnings;

    private String extraKey;
    private String extraValue;

    /**
     * Boxed, so an unset status reads null here, whereas SmartOrder keeps orderStatus as a
     * primitive byte that reads 0.
     */
    public Byte status;
    public BigDecimal buyMoney;
    public String buyTime;
    public String yield;
    public String productName;

    /**
     * Primitive byte, so a row built without this value reports 0; SmartOrder instead keeps a
     * boxed Byte and maps null to 0 only in its getter.
     */
    public byte productType;
    /**
     * 锁定时间
     */
    public String lockDayStart;
    public String lockDayEnd;
    /**
     * 到期时间
     */
    public String expMaturityTime;
    /**
     * These five Byte flags, through isCouponBuy, stay null until set, so unboxing one without a
     * null check throws NullPointerException.
     */
    private Byte isBalanceBuy;
    private Byte isYuecBuy;
    private Byte isCardBuy;   //是否使用黄金卡购买
    private Byte isCash;
    private Byte isCouponBuy;
    /**
     * Public primitive int, so it reads 0 when never set and cannot express a missing value.
     */
    public int globalType;
    public String subsCallTime;
    /**
     * Private primitive int, the only private field here that cannot be null.
     */
    private int isCycle;

    public int getGlobalType() {
        return globalType;
    }
    public void setGlobalType(int globalType) {
        this.globalType = globalType;
    }
    /**
     * Returns the public field itself, so a direct write to buyMoney is exactly what this yields.
     */
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }
    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }
    public String getBuyTime() {
        return buyTime;
    }
    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }
    public byte getProductType() {
        return productType;
    }
    public void setProductType(byte productType) {
        this.productType = productType;
    }
    public Integer getProductId() {
        return productId;
    }
    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public String getLockDayStart() {
        return lockDayStart;
    }
    public void setLockDayStart(String lockDayStart) {
        this.lockDayStart = lockDayStart;
    }
    public String getLockDayEnd() {
        return lockDayEnd;
    }
    public void setLockDayEnd(String lockDayEnd) {
        this.lockDayEnd = lockDayEnd;
    }
    public Byte getStatus() {
        return status;
    }
    public void setStatus(Byte status) {
        this.status = status;
    }
    public Byte getIsBalanceBuy() {
        return isBalanceBuy;
    }
    public void setIsBalanceBuy(Byte isBalanceBuy) {
        this.isBalanceBuy = isBalanceBuy;
    }
    public Byte getIsYuecBuy() {
        return isYuecBuy;
    }
    public void setIsYuecBuy(Byte isYuecBuy) {
        this.isYuecBuy = isYuecBuy;
    }
    public Byte getIsCardBuy() {
        return isCardBuy;
    }
    public void setIsCardBuy(Byte isCardBuy) {
        this.isCardBuy = isCardBuy;
    }
    public Byte getIsCouponBuy() {
        return isCouponBuy;
    }
    public void setIsCouponBuy(Byte isCouponBuy) {
        this.isCouponBuy = isCouponBuy;
    }
    public String getExpMaturityTime() {
        return expMaturityTime;
    }
    public void setExpMaturityTime(String expMaturityTime) {
        this.expMaturityTime = expMaturityTime;
    }
    public String getSubsCallTime() {
        return subsCallTime;
    }
    public void setSubsCallTime(String subsCallTime) {
        this.subsCallTime = subsCallTime;
    }
    public Integer getOrderId() {
        return orderId;
    }
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
    public String getYield() {
        return yield;
    }
    public void setYield(String yield) {
        this.yield = yield;
    }
    /**
     * Returns the boxed value unchanged; null when no button type was set.
     */
    public Byte getButtonType() {
        return buttonType;
    }
    public void setButtonType(Byte buttonType) {
        this.buttonType = buttonType;
    }
    public Byte getIsCash() {
        return isCash;
    }
    public void setIsCash(Byte isCash) {
        this.isCash = isCash;
    }

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    /**
     * theWayEarnings and cashEarnings are stored separately; neither is derived from buyMoney or
     * yield in this class.
     */
    public BigDecimal getTheWayEarnings() {
        return theWayEarnings;
    }

    public void setTheWayEarnings(BigDecimal theWayEarnings) {
        this.theWayEarnings = theWayEarnings;
    }

    public BigDecimal getCashEarnings() {
        return cashEarnings;
    }

    public void setCashEarnings(BigDecimal cashEarnings) {
        this.cashEarnings = cashEarnings;
    }

    /**
     * May return null, as subsidyDay is boxed.
     */
    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }
}
