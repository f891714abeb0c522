package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private BigDecimal nominalValue;
    // set on the client when listing coupons for a payment
    private boolean isUsableForPayType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isUsableForPayType() {
        return isUsableForPayType;
    }

    public void setIsUsableForPayType(boolean isUsableForPayType) {
        this.isUsableForPayType = isUsableForPayType;
    }

    public double getNominalValue() {
        return nominalValue == null ? 0 : nominalValue.doubleValue();
    }

    public void setNominalValue(BigDecimal nominalValue) {
        this.nominalValue = nominalValue;
    }
}
