/*
 * A plain serializable record of a submitted current-account withdrawal: order number, type,
 * amount, available money left, amount actually received, two expected-date strings and the fee.
 * It does not extend BaseObservable and has no @Bindable getters, so data binding cannot observe
 * it.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class YecOutResult implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8539910658607723582L;

    //提现订单号
    private String orderNum;
    // 提现类型
    private Integer outType;
    // 提现金额
    private BigDecimal outMoney;
    // 可用金额
    private BigDecimal avaMoney;
    // 实际到账
    private BigDecimal shouldMoney;
    // 预计到账日
    private String expectDateFormat;
    /**
     * expectDate and expectDateFormat are independent strings. Setting one leaves the other
     * unchanged, and neither is parsed here.
     */
    private String expectDate;
    // 提现手续费
    private BigDecimal fee;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * outType is a boxed Integer and is null until it is set. Unboxing it before then throws a
     * NullPointerException.
     */
    public Integer getOutType() {
        return outType;
    }

    public void setOutType(Integer outType) {
        this.outType = outType;
    }

    public BigDecimal getOutMoney() {
        return outMoney;
    }

    public void setOutMoney(BigDecimal outMoney) {
        this.outMoney = outMoney;
    }

    public BigDecimal getAvaMoney() {
        return avaMoney;
    }

    public void setAvaMoney(BigDecimal avaMoney) {
        this.avaMoney = avaMoney;
    }

    public BigDecimal getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(BigDecimal shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectDateFormat() {
        return expectDateFormat;
    }

    public void setExpectDateFormat(String expectDateFormat) {
        this.expectDateFormat = expectDateFormat;
    }

    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }
}
