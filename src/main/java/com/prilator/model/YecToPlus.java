/*
 * Serializable holder for the data a 月存升 page is opened with: product id and name, a rate kept as
 * display text, two BigDecimal amounts, a running total and a list of Agreement entries. Fields
 * are read and written only through plain getters and setters, with no checks and no defaults
 * beyond Java's own.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 月业存升加跳转页面
 */
public class YecToPlus implements Serializable {

	private static final long serialVersionUID = 3878412804634013835L;

	/**
	 * Primitive int, so an unset pid reads as 0, while globalType is an Integer and stays null
	 * until set.
	 */
	private int pid;//产品ID
	private Integer globalType;
	private String productName;
	private String rate; // 最高年化
	private BigDecimal minMoney;
	private BigDecimal intoMoney;
	private BigDecimal yuecunSumMoney; // 月存升总金额
	/**
	 * The setter stores the caller's list reference itself, so later changes to that list show
	 * through getAgreementList.
	 */
	private List<Agreement> agreementList;



	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public Integer getGlobalType() {
		return globalType;
	}

	public void setGlobalType(Integer globalType) {
		this.globalType = globalType;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public BigDecimal getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(BigDecimal minMoney) {
		this.minMoney = minMoney;
	}

	public BigDecimal getIntoMoney() {
		return intoMoney;
	}

	public void setIntoMoney(BigDecimal intoMoney) {
		this.intoMoney = intoMoney;
	}

	public BigDecimal getYuecunSumMoney() {
		return yuecunSumMoney;
	}

	public void setYuecunSumMoney(BigDecimal yuecunSumMoney) {
		this.yuecunSumMoney = yuecunSumMoney;
	}

	public List<Agreement> getAgreementList() {
		return agreementList;
	}

	public void setAgreementList(List<Agreement> agreementList) {
		this.agreementList = agreementList;
	}
}
