/*
 * Describes one purchase record on the account detail page: buy date, lock state, remaining
 * principal and earnings, actual annual yield, days to unlock, unlock note and unlock date. Dates
 * stay as strings, and nothing here parses them or checks remainDay against unFreezeDate.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 散标账户      我的账户详细页面实体类model
 *
 */
public class CurrentRateBuyDetail implements Serializable {
	/**
	 * 投资时间
	 */
	private String buyDate;
	/**
	 * 锁定期状态 0--锁定期-系统解锁 1--锁定期-手动解锁 2--解锁期
	 */
	private byte buyType;
	/**
	 * 剩余收益
	 */
	private BigDecimal earningsRemainAmount;
	/**
	 * 剩余本金
	 */
	private BigDecimal principalRemainAmount;
	/**
	 * 年化利率 例 6.59%
	 */
	private BigDecimal realAnnualYield;
	/**
	 * 剩余天数：距离解锁剩余天数
	 */
	private int remainDay;
	/**
	 * 解锁说明
	 */
	private String remark;
	/**
	 * 解锁时间
	 */
	private String unFreezeDate;

	public String getBuyDate() {
		return buyDate;
	}

	/**
	 * buyType is a byte, so it can hold only -128 to 127. The field note defines 0, 1 and 2, and
	 * an unset instance reads 0, which is the first of those states.
	 */
	public byte getBuyType() {
		return buyType;
	}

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
	 * remainDay reads 0 when never set, which looks the same as zero days left.
	 */
	public int getRemainDay() {
		return remainDay;
	}

	public String getRemark() {
		return remark;
	}

	public String getUnFreezeDate() {
		return unFreezeDate;
	}

	public void setBuyDate(String buyDate) {
		this.buyDate = buyDate;
	}

	public void setBuyType(byte buyType) {
		this.buyType = buyType;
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

	public void setRemainDay(int remainDay) {
		this.remainDay = remainDay;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUnFreezeDate(String unFreezeDate) {
		this.unFreezeDate = unFreezeDate;
	}

}
