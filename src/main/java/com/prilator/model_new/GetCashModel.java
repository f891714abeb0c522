/*
 * Holds the values of the cash-withdrawal amount page: amount, fee, shouldMoney, a description and
 * sacLongchampTaille. Nothing here computes shouldMoney from amount and fee, so each value is
 * whatever was last set.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 取现
 * 输入取现金额页面model盛装模型
 */
public class GetCashModel implements Serializable {
	private BigDecimal amount;
	private String desc;
	private BigDecimal fee;
	private String sacLongchampTaille;

	public BigDecimal getAmount() {
		return amount;
	}

	public String getDesc() {
		return desc;
	}

	public BigDecimal getFee() {
		return fee;
	}

	public String getSacLongchampTaille() {
		return sacLongchampTaille;
	}

	public BigDecimal getShouldMoney() {
		return shouldMoney;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFee(BigDecimal fee) {
		this.fee = fee;
	}

	public void setSacLongchampTaille(String sacLongchampTaille) {
		this.sacLongchampTaille = sacLongchampTaille;
	}

	public void setShouldMoney(BigDecimal shouldMoney) {
		this.shouldMoney = shouldMoney;
	}

	/**
	 * Declared after the accessors, which Java allows; the getter and setter above use it like any
	 * other field.
	 */
	private BigDecimal shouldMoney;
}
