/*
 * Carries the figures of an investment-confirmation step: the user's available balance, the amount
 * to invest, the dyCoin balance, deduction, frozen and maximum usable amounts, and the id of the
 * freeze order. It is a plain serializable bean with no parsing helper and no logic. Whoever fills
 * it must supply consistent values, because none of the amounts is checked against another.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 静态/新手:确认投资页面实体类
 */
public class BuyProductModel implements Serializable {
	/**
	 * Kept at 1 so serialized instances remain readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 可用余额
	 */
	private BigDecimal avaBalance;
	/**
	 * 投资金额
	 */
	private BigDecimal buyMoney;
	/**
	 * 银票可用余额
	 */
	private BigDecimal dyCoinAvaBalance;
	/**
	 * 银票抵扣金额
	 */
	private BigDecimal dyCoinDeducMoney;
	/**
	 * 冻结总金额
	 */
	private BigDecimal dyCoinMoney;
	/**
	 * 最大可使用银票
	 */
	private BigDecimal maxDyCoinCanUse;
	/**
	 * 冻结订单id
	 */
	private int freezeOrderId;
	public BigDecimal getAvaBalance() {
		return avaBalance;
	}
	public BigDecimal getBuyMoney() {
		return buyMoney;
	}
	public BigDecimal getDyCoinAvaBalance() {
		return dyCoinAvaBalance;
	}
	public BigDecimal getDyCoinDeducMoney() {
		return dyCoinDeducMoney;
	}
	public BigDecimal getDyCoinMoney() {
		return dyCoinMoney;
	}
	/**
	 * Returns 0 until a freeze order id is set, since int fields start at 0.
	 */
	public int getFreezeOrderId() {
		return freezeOrderId;
	}
	public BigDecimal getMaxDyCoinCanUse() {
		return maxDyCoinCanUse;
	}
	public void setAvaBalance(BigDecimal avaBalance) {
		this.avaBalance = avaBalance;
	}
	public void setBuyMoney(BigDecimal buyMoney) {
		this.buyMoney = buyMoney;
	}
	public void setDyCoinAvaBalance(BigDecimal dyCoinAvaBalance) {
		this.dyCoinAvaBalance = dyCoinAvaBalance;
	}
	public void setDyCoinDeducMoney(BigDecimal dyCoinDeducMoney) {
		this.dyCoinDeducMoney = dyCoinDeducMoney;
	}
	public void setDyCoinMoney(BigDecimal dyCoinMoney) {
		this.dyCoinMoney = dyCoinMoney;
	}
	public void setFreezeOrderId(int freezeOrderId) {
		this.freezeOrderId = freezeOrderId;
	}
	public void setMaxDyCoinCanUse(BigDecimal maxDyCoinCanUse) {
		this.maxDyCoinCanUse = maxDyCoinCanUse;
	}


}
