/*
 * Bindable, Serializable holder for one recommended product's display values: id, name, yield
 * figures, minimum amount, term and termType, a tag, a cash flag and two category ids. Every
 * getter carries @Bindable, so layouts bind to each property through a generated BR id, while the
 * setters only store the value.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecommendProduct extends BaseObservable implements Serializable{

    /**
     * Changing this value breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 1639165974507166289L;

    /**
     * productId, type and term are primitives that read as 0 when never set; the remaining fields
     * are references that stay null.
     */
    private int productId;
    private String productName;
    /**
     * Yields are BigDecimal; use compareTo for numeric comparison, because equals also checks
     * scale, so 8.0 and 8.00 differ.
     */
    private BigDecimal expAnnualYield;
    private BigDecimal maxAnnualYield;
    private BigDecimal minMoney;
    private byte type;
    private int term;
    private String termType;
    private String tag1;
    /**
     * iscash is an Integer here but a byte in RecommendProductModel, so copying a value from this
     * class needs a null check before unboxing.
     */
    private Integer iscash;
    private Integer globalParentType;//一级分类id
    private Integer globalType;//二级分类id

    @Bindable
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Bindable
    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    @Bindable
    public BigDecimal getMaxAnnualYield() {
        return maxAnnualYield;
    }

    public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
        this.maxAnnualYield = maxAnnualYield;
    }

    @Bindable
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    @Bindable
    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Bindable
    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    @Bindable
    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    @Bindable
    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    @Bindable
    public Integer getIscash() {
        return iscash;
    }

    public void setIscash(Integer iscash) {
        this.iscash = iscash;
    }

    @Bindable
    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }
}
