/*
 * Holds one coupon: id, title, type, status, description, usage scope, a validity window as start
 * and end strings, nominalValue and useMoney. getNominalValue turns the stored BigDecimal into a
 * double and returns 0 when none was set. useMoney, by contrast, is returned as the BigDecimal
 * itself, possibly null.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private BigDecimal nominalValue;
    // set on the client when listing coupons for a payment
    private boolean isUsableForPayType;
    private String title;
    // 1 体验金券, 2 现金券, 3 加息券 (nominalValue is then a percent)
    private int type;
    private String description;
    // the least purchase the coupon needs
    private BigDecimal useMoney;
    private String useScope;
    // 1 usable, 2 used, 3 expired
    private int status;
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Starts false, so a coupon counts as not usable for the payment until the client sets it.
     */
    public boolean isUsableForPayType() {
        return isUsableForPayType;
    }

    public void setIsUsableForPayType(boolean isUsableForPayType) {
        this.isUsableForPayType = isUsableForPayType;
    }

    /**
     * A null nominalValue reads as 0, so an unset coupon looks worth nothing. doubleValue can lose
     * exact decimals; e.g. 0.1 comes back as the nearest double.
     */
    public double getNominalValue() {
        return nominalValue == null ? 0 : nominalValue.doubleValue();
    }

    public void setNominalValue(BigDecimal nominalValue) {
        this.nominalValue = nominalValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public BigDecimal getUseMoney() {
        return useMoney;
    }

    public void setUseMoney(BigDecimal useMoney) {
        this.useMoney = useMoney;
    }

    public String getUseScope() {
        return useScope;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    /**
     * status and type read 0 until set, a value outside the listed codes.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
