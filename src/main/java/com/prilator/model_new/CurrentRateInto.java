/*
 * Carries the figures for moving money into the account: available and reserved amounts, limits on
 * how much may go in, coupon and order ids, savings balances, tips and descriptions, and a nested
 * withdrawal model from the com.prilator.model package. Unlike the org.json-based parsers,
 * parseObj takes a fastjson JSONObject directly, skips the text round trip, and returns null for
 * null input instead of throwing. toJavaObject binds keys to setters by name, builds the nested
 * ExtractCashModel from the withdraw key and fills avaDays as an ArrayList of strings.
 */
package com.prilator.model_new;

import com.prilator.model.ExtractCashModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 散标账户      转入实体类model
 *
 */
public class CurrentRateInto implements Serializable {

	/**
	 * 预约金额
	 */
	private BigDecimal appointmentAmount;
	/**
	 * 预约处理日期
	 */
	private String appointmentDay;
	/**
	 * 可用余额
	 */
	private BigDecimal avaBalance;
	/**
	 * 取现可操作日期
	 */
	private ArrayList<String> avaDays;
	/**
	 * 取现可操作次数
	 */
	private int avaTimes;
	/**
	 * 可取现金额
	 */
	private BigDecimal avaWithdraw;
	/**
	 * 银行储蓄罐
	 */
	private BigDecimal bankFinalBd;
	/**
	 * 投资金额
	 */
	private BigDecimal buyMoney;
	/**
	 * 温馨提示
	 */
	private String commonTip;
	/**
	 * 优惠券余额
	 */
	private BigDecimal couponBalance;
	/**
	 * couponId
	 */
	private int couponId;
	/**
	 * 主标总额
	 */
	private BigDecimal currentrateBalance;
	/**
	 * 最大可转入
	 */
	private BigDecimal maxInAmount;
	/**
	 * 购买最低金额
	 */
	private BigDecimal minInAmount;
	/**
	 * orderId
	 */
	private int orderId;
	/**
	 * 标签
	 */
	private String tag;
	/**
	 * 取现model
	 */
	private ExtractCashModel withdraw;
	/**
	 * 储蓄罐
	 */
	private BigDecimal yueFinalBd;
	/**
	 * 转入金额说明
	 */
	private String crDesc;
	/**
	 * 今日剩余转入次数说明
	 */
	private String timesDesc;
	/**
	 * 月盈宝协议页URL
	 */
	private String raisePageUrl;

	/**
	 * The "data" of an answer as a CurrentRateInto.
	 */
	public static CurrentRateInto parseObj(com.alibaba.fastjson.JSONObject data) {
		// The null check lets callers pass an absent data object straight in and get null back. A
		// non-null object, even an empty one, yields a bean whose int fields are 0 and whose
		// reference fields are null.
		return data == null ? null : data.toJavaObject(CurrentRateInto.class);
	}

	public String getCrDesc() {
		return crDesc;
	}

	public void setCrDesc(String crDesc) {
		this.crDesc = crDesc;
	}

	public String getTimesDesc() {
		return timesDesc;
	}

	public void setTimesDesc(String timesDesc) {
		this.timesDesc = timesDesc;
	}

	public String getRaisePageUrl() {
		return raisePageUrl;
	}

	public void setRaisePageUrl(String raisePageUrl) {
		this.raisePageUrl = raisePageUrl;
	}

	public BigDecimal getAppointmentAmount() {
		return appointmentAmount;
	}

	public String getAppointmentDay() {
		return appointmentDay;
	}

	public BigDecimal getAvaBalance() {
		return avaBalance;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing days through it changes
	 * this object.
	 */
	public ArrayList<String> getAvaDays() {
		return avaDays;
	}

	/**
	 * avaTimes reads 0 both when no count was sent and when none are left.
	 */
	public int getAvaTimes() {
		return avaTimes;
	}

	public BigDecimal getAvaWithdraw() {
		return avaWithdraw;
	}

	public BigDecimal getBankFinalBd() {
		return bankFinalBd;
	}

	public BigDecimal getBuyMoney() {
		return buyMoney;
	}

	public String getCommonTip() {
		return commonTip;
	}

	public BigDecimal getCouponBalance() {
		return couponBalance;
	}

	public int getCouponId() {
		return couponId;
	}

	public BigDecimal getCurrentrateBalance() {
		return currentrateBalance;
	}

	/**
	 * Neither maxInAmount nor minInAmount is checked against buyMoney or avaBalance here, so a
	 * caller validating an amount must compare them itself.
	 */
	public BigDecimal getMaxInAmount() {
		return maxInAmount;
	}

	public BigDecimal getMinInAmount() {
		return minInAmount;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Null when the answer has no withdraw key, so callers must check it before reading its
	 * fields.
	 */
	public ExtractCashModel getWithdraw() {
		return withdraw;
	}

	public BigDecimal getYueFinalBd() {
		return yueFinalBd;
	}

	public void setAppointmentAmount(BigDecimal appointmentAmount) {
		this.appointmentAmount = appointmentAmount;
	}

	public void setAppointmentDay(String appointmentDay) {
		this.appointmentDay = appointmentDay;
	}

	public void setAvaBalance(BigDecimal avaBalance) {
		this.avaBalance = avaBalance;
	}

	public void setAvaDays(ArrayList<String> avaDays) {
		this.avaDays = avaDays;
	}

	public void setAvaTimes(int avaTimes) {
		this.avaTimes = avaTimes;
	}

	public void setAvaWithdraw(BigDecimal avaWithdraw) {
		this.avaWithdraw = avaWithdraw;
	}

	public void setBankFinalBd(BigDecimal bankFinalBd) {
		this.bankFinalBd = bankFinalBd;
	}

	public void setBuyMoney(BigDecimal buyMoney) {
		this.buyMoney = buyMoney;
	}

	public void setCommonTip(String commonTip) {
		this.commonTip = commonTip;
	}

	public void setCouponBalance(BigDecimal couponBalance) {
		this.couponBalance = couponBalance;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public void setCurrentrateBalance(BigDecimal currentrateBalance) {
		this.currentrateBalance = currentrateBalance;
	}

	public void setMaxInAmount(BigDecimal maxInAmount) {
		this.maxInAmount = maxInAmount;
	}

	public void setMinInAmount(BigDecimal minInAmount) {
		this.minInAmount = minInAmount;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setWithdraw(ExtractCashModel withdraw) {
		this.withdraw = withdraw;
	}

	public void setYueFinalBd(BigDecimal yueFinalBd) {
		this.yueFinalBd = yueFinalBd;
	}


}
