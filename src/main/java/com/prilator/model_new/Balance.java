/*
 * Groups three BigDecimal amounts behind accessors and three public text fields that are read and
 * written directly, with nothing linking the two sets.
 */
package com.prilator.model_new;

import java.math.BigDecimal;

/**
 * 可提现余额
 */
public class Balance {

	private BigDecimal withBalance; // 可提现资金
	private BigDecimal avaBalance;
	private BigDecimal balance; // 可用资金

	public BigDecimal getAvaBalance() {
		return avaBalance;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public BigDecimal getWithBalance() {
		return withBalance;
	}

	public void setAvaBalance(BigDecimal avaBalance) {
		this.avaBalance = avaBalance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public void setWithBalance(BigDecimal withBalance) {
		this.withBalance = withBalance;
	}

	// The account page's figures (/fortune/center/amount), texts of two decimals.
	public String availableBalance;
	/**
	 * Public and without accessors, like availableBalance and totalBalance, and null until
	 * assigned.
	 */
	public String freezeBalance;
	public String totalBalance;
}
