/*
 * Serializable row of yield data: a date kept as text, a 7-day annualised rate and an income per
 * ten thousand units, both as BigDecimal.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 月业存首页
 */
public class YecYield implements Serializable{

	private static final long serialVersionUID = -3932130868303680425L;

	/**
	 * Stored as given and never parsed here, so its format is whatever the producer of this object
	 * supplies.
	 */
	private String date; //	 日期
	private BigDecimal sevendayAnnualYield;//	7 日年化收益率
	private BigDecimal millionIncome; //	 每万份收益

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public BigDecimal getSevendayAnnualYield() {
		return sevendayAnnualYield;
	}
	public void setSevendayAnnualYield(BigDecimal sevendayAnnualYield) {
		this.sevendayAnnualYield = sevendayAnnualYield;
	}
	public BigDecimal getMillionIncome() {
		return millionIncome;
	}
	public void setMillionIncome(BigDecimal millionIncome) {
		this.millionIncome = millionIncome;
	}
	
	
	
}
