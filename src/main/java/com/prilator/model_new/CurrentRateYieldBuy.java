/*
 * Holds the summary for a transfer page: transferable earnings, locked principal, actual annual
 * yield and the number of transferable entries. It is a plain bean with no parsing helper and no
 * computed fields.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 散标账户      转让页面实体类model
 *
 */
public class CurrentRateYieldBuy implements Serializable {
	/**
	 * 可转让金额
	 */
	private BigDecimal earningsRemainAmount;
	/**
	 * 锁定期本金
	 */
	private BigDecimal principalRemainAmount;
	/**
	 * 年化收益
	 */
	private BigDecimal realAnnualYield;
	/**
	 * 可转让笔目
	 */
	private int totalNums;

	public BigDecimal getEarningsRemainAmount() {
		return earningsRemainAmount;
	}

	public BigDecimal getPrincipalRemainAmount() {
		return principalRemainAmount;
	}

	public BigDecimal getRealAnnualYield() {
		return realAnnualYield;
	}

	/**
	 * totalNums is 0 until set, so an unset instance shows no transferable entries.
	 */
	public int getTotalNums() {
		return totalNums;
	}

	public void setEarningsRemainAmount(BigDecimal earningsRemainAmount) {
		this.earningsRemainAmount = earningsRemainAmount;
	}

	public void setPrincipalRemainAmount(BigDecimal principalRemainAmount) {
		this.principalRemainAmount = principalRemainAmount;
	}

	public void setRealAnnualYield(BigDecimal realAnnualYield) {
		this.realAnnualYield = realAnnualYield;
	}

	public void setTotalNums(int totalNums) {
		this.totalNums = totalNums;
	}

}
