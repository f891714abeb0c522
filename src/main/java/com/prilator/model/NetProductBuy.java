/*
 * Mutable, serializable holder for one product entry: ids, names, brand, category, two times kept
 * as text, an amount and two byte flags. Every field is a boxed type or String, so all start null,
 * and each has a @Bindable getter for Android data binding and a setter that only stores the
 * value.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class NetProductBuy extends BaseObservable implements Serializable{
	/**
	 * Fixed stream version id: while it stays the same, older serialized objects still load, with
	 * newly added fields left null.
	 */
	private static final long serialVersionUID = -197548691153317738L;

	private Integer id;

    private String collTime;

    private String productName;

    private String productShortName;

    private String brandName;

    private Integer categoryId;

    private String agTime;

    /**
     * Exact decimal amount; compare with compareTo, because equals also checks scale and calls 5.0
     * and 5.00 different.
     */
    private BigDecimal agMoney;

    /**
     * Nullable flag; unboxing it without a null check throws NullPointerException, and isOnSale
     * behaves the same.
     */
    private Byte isReturn;

    private Integer productId;

    private Integer yieldId;

    private Byte isOnSale;
    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
	public String getCollTime() {
		return collTime;
	}

	public void setCollTime(String collTime) {
		this.collTime = collTime;
	}

    @Bindable
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

    @Bindable
	public String getProductShortName() {
		return productShortName;
	}

	public void setProductShortName(String productShortName) {
		this.productShortName = productShortName;
	}

    @Bindable
	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

    @Bindable
	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

    @Bindable
	public String getAgTime() {
		return agTime;
	}

	public void setAgTime(String agTime) {
		this.agTime = agTime;
	}

    @Bindable
	public BigDecimal getAgMoney() {
		return agMoney;
	}

	public void setAgMoney(BigDecimal agMoney) {
		this.agMoney = agMoney;
	}

    @Bindable
	public Byte getIsReturn() {
		return isReturn;
	}

	public void setIsReturn(Byte isReturn) {
		this.isReturn = isReturn;
	}

    @Bindable
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

    @Bindable
	public Integer getYieldId() {
		return yieldId;
	}

	public void setYieldId(Integer yieldId) {
		this.yieldId = yieldId;
	}

    @Bindable
	public Byte getIsOnSale() {
		return isOnSale;
	}

	public void setIsOnSale(Byte isOnSale) {
		this.isOnSale = isOnSale;
	}

}
