/*
 * Carries one bank's names, logo URL and two amount fields for data-bound views, as a plain bean
 * with no logic. The getters are @Bindable, but no setter sends a change event, so a value changed
 * after binding shows only after notifyChange() or a rebind.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class MobileBank extends BaseObservable implements Serializable {

	private static final long serialVersionUID = -1730270091786618524L;
	/**
	 * A primitive int, so a record built without it reports 0 rather than null.
	 */
	private int bankId;
	private String bankName;
	private String bankAppName;
	private String logoUrl;
	/**
	 * Amounts stay exact as BigDecimal. equals treats 500.0 and 500.00 as different while
	 * compareTo does not, and nothing here relates dayQuota to onceQuota.
	 */
	private BigDecimal dayQuota;
	private BigDecimal onceQuota;
	private String bankLimit;

	@Bindable
	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	@Bindable
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Bindable
	public String getBankAppName() {
		return bankAppName;
	}

	public void setBankAppName(String bankAppName) {
		this.bankAppName = bankAppName;
	}

	@Bindable
	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	@Bindable
	public BigDecimal getDayQuota() {
		return dayQuota;
	}

	public void setDayQuota(BigDecimal dayQuota) {
		this.dayQuota = dayQuota;
	}

	@Bindable
	public BigDecimal getOnceQuota() {
		return onceQuota;
	}

	public void setOnceQuota(BigDecimal onceQuota) {
		this.onceQuota = onceQuota;
	}

	@Bindable
	public String getBankLimit() {
		return bankLimit;
	}

	public void setBankLimit(String bankLimit) {
		this.bankLimit = bankLimit;
	}
}
