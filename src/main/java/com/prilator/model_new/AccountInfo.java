/*
 * Holds an account's money summary and a few counters and flags as plain properties. Every amount
 * is a BigDecimal that starts as null, so a caller that reads a value that was never set gets null
 * rather than zero and must check it before doing arithmetic. The int counters and flags start at
 * 0. No method relates one figure to another, so totalAssets is not checked against balance or the
 * two finance totals.
 */
package com.prilator.model_new;

import java.math.BigDecimal;

/**
 * 账户可用余额
 */
public class AccountInfo {

	private int id ;
	private BigDecimal balance; // 可用资金
	/**
	 * Like the other BigDecimal fields, stored exactly as given with its scale, so 1.50 and 1.5
	 * differ under equals although compareTo treats them as equal.
	 */
	private BigDecimal totalAssets;
	private BigDecimal totCurFinance;
	private BigDecimal totRegFinance ;
	private BigDecimal avaBalance; // 可提现余额
	private BigDecimal currentRateAvaBalance;
	/**
	 * Text stored separately from currentRateAvaBalance; no method keeps the two consistent.
	 */
	private String currentRateDesc ; 
	private BigDecimal dyCoinBalance ;
	private BigDecimal todayProfit;
  	private BigDecimal cumTotalIncome;
  	private BigDecimal cumProfit;
  	/**
  	 * A date kept as text, so no format or time zone is enforced here.
  	 */
  	private String currDate;
	
  	private int couponCount ;  // 单笔优惠券数量
  	private int capCouponCount ;// 叠加优惠券数量
  	/**
  	 * Only 0 and 1 are described, but the setter stores any int without checking it.
  	 */
  	private int isBindCard ; // 0未绑卡  ,1已绑卡
  	/**
  	 * The setter does not restrict the value to the three codes listed.
  	 */
  	private int newTag ; // 首投标识 0:首投/未交易 1：首投/交易过 2：复投/不叠加
  	
	
	public BigDecimal getAvaBalance() {
		return avaBalance;
	}
	public BigDecimal getBalance() {
		return balance;
	}
	public int getCapCouponCount() {
		return capCouponCount;
	}
	public int getCouponCount() {
		return couponCount;
	}
	public BigDecimal getCumProfit() {
		return cumProfit;
	}
	public BigDecimal getCumTotalIncome() {
		return cumTotalIncome;
	}
	public String getCurrDate() {
		return currDate;
	}
	public BigDecimal getCurrentRateAvaBalance() {
		return currentRateAvaBalance;
	}
	public String getCurrentRateDesc() {
		return currentRateDesc;
	}
	public BigDecimal getDyCoinBalance() {
		return dyCoinBalance;
	}
	public int getId() {
		return id;
	}
	public int getIsBindCard() {
		return isBindCard;
	}
	public int getNewTag() {
		return newTag;
	}
	public BigDecimal getTodayProfit() {
		return todayProfit;
	}
	public BigDecimal getTotCurFinance() {
		return totCurFinance;
	}
	public BigDecimal getTotRegFinance() {
		return totRegFinance;
	}
	public BigDecimal getTotalAssets() {
		return totalAssets;
	}
	public void setAvaBalance(BigDecimal avaBalance) {
		this.avaBalance = avaBalance;
	}
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	public void setCapCouponCount(int capCouponCount) {
		this.capCouponCount = capCouponCount;
	}
	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	public void setCumProfit(BigDecimal cumProfit) {
		this.cumProfit = cumProfit;
	}
	public void setCumTotalIncome(BigDecimal cumTotalIncome) {
		this.cumTotalIncome = cumTotalIncome;
	}
	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}
	public void setCurrentRateAvaBalance(BigDecimal currentRateAvaBalance) {
		this.currentRateAvaBalance = currentRateAvaBalance;
	}
	public void setCurrentRateDesc(String currentRateDesc) {
		this.currentRateDesc = currentRateDesc;
	}
	public void setDyCoinBalance(BigDecimal dyCoinBalance) {
		this.dyCoinBalance = dyCoinBalance;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsBindCard(int isBindCard) {
		this.isBindCard = isBindCard;
	}
	public void setNewTag(int newTag) {
		this.newTag = newTag;
	}
	public void setTodayProfit(BigDecimal todayProfit) {
		this.todayProfit = todayProfit;
	}
	public void setTotCurFinance(BigDecimal totCurFinance) {
		this.totCurFinance = totCurFinance;
	}
	public void setTotRegFinance(BigDecimal totRegFinance) {
		this.totRegFinance = totRegFinance;
	}
	public void setTotalAssets(BigDecimal totalAssets) {
		this.totalAssets = totalAssets;
	}
	
	
}
