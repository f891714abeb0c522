/*
 * Holds one account's totals for the account screen: remaining and total earnings, remaining
 * principal, yesterday's earnings and a combined total. It is a plain serializable bean with no
 * parsing helper.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 散标账户      我的账户实体类model
 *
 */
public class CurrentRateAccount implements Serializable {
	/**
	 * Kept at 1 so serialized instances remain readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 *   收益所剩
	 */
	private BigDecimal earningsRemainAmount;
	/**
	 *   总收益
	 */
	private BigDecimal earningsTotalAmount;
	/**
	 *   账户id
	 */
	private int id;
	/**
	 *   本金
	 */
	private BigDecimal principalRemainAmount;
	/**
	 *    昨日收益
	 */
	private String yestEarnings;

	/**
	 *   本金所剩+收益所剩
	 */
	private BigDecimal totalAmount;

	public BigDecimal getEarningsRemainAmount() {
		return earningsRemainAmount;
	}

	public BigDecimal getEarningsTotalAmount() {
		return earningsTotalAmount;
	}

	public int getId() {
		return id;
	}

	public BigDecimal getPrincipalRemainAmount() {
		return principalRemainAmount;
	}

	/**
	 * yestEarnings is kept as text, unlike the BigDecimal amounts, so it must be parsed before it
	 * can join their arithmetic.
	 */
	public String getYestEarnings() {
		return yestEarnings;
	}

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setEarningsRemainAmount(BigDecimal earningsRemainAmount) {
		this.earningsRemainAmount = earningsRemainAmount;
	}

	public void setEarningsTotalAmount(BigDecimal earningsTotalAmount) {
		this.earningsTotalAmount = earningsTotalAmount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPrincipalRemainAmount(BigDecimal principalRemainAmount) {
		this.principalRemainAmount = principalRemainAmount;
	}

	public void setYestEarnings(String yestEarnings) {
		this.yestEarnings = yestEarnings;
	}

	/**
	 * Stores totalAmount as given, and the principal and earnings setters do not update it. With
	 * principal 1000 and earnings 20 it reads 1020 only if the caller sets 1020.
	 */
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

}
