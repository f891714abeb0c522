/*
 * Holds the outcome of a redemption as a plain Serializable bean: three BigDecimal amounts, two
 * String values and an int type code, each set and read through a matching accessor pair with no
 * checks or conversion.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 赎回结果
 */
public class YuecunOutResult implements Serializable {

    /**
     * Every BigDecimal field here stays null until its setter runs, and its getter hands back
     * whatever was stored without defaulting or rounding.
     */
    private BigDecimal avaMoney;

    /**
     * Kept as a raw String, so no date format is parsed or validated here.
     */
    private String expectDate;

    private BigDecimal fee;

    private String orderNum;

    private BigDecimal outMoney;

    /**
     * A primitive int, so an unset value reads as 0 rather than null, unlike the other fields.
     */
    private int outType;

    public BigDecimal getAvaMoney() {
        return avaMoney;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public BigDecimal getOutMoney() {
        return outMoney;
    }

    public int getOutType() {
        return outType;
    }

    public void setAvaMoney(BigDecimal avaMoney) {
        this.avaMoney = avaMoney;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOutMoney(BigDecimal outMoney) {
        this.outMoney = outMoney;
    }

    public void setOutType(int outType) {
        this.outType = outType;
    }
}
