/*
 * Holds a card payment order as shown to the user: order number, amount, bank name and icon, card
 * tail, per-payment and daily limits, phone number and card id. Every field is a String, amounts
 * and limits included, so they stay in the text form they arrive in and any arithmetic needs a
 * conversion first. fromJson binds an org.json object through fastjson by property name.
 */
package com.prilator.model_new;

import java.io.Serializable;

/**
 * 下单实体类
 */
public class ChinaPayOrder implements Serializable {
	public String getBankCardId() {
		return bankCardId;
	}
	public String getBankCodeTail() {
		return bankCodeTail;
	}
	public String getBankIcon() {
		return bankIcon;
	}
	public String getBankName() {
		return bankName;
	}
	public String getDayQuota() {
		return dayQuota;
	}
	public String getMobile() {
		return mobile;
	}
	public String getMoney() {
		return money;
	}
	public String getOnceQuota() {
		return onceQuota;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
	public void setBankCodeTail(String bankCodeTail) {
		this.bankCodeTail = bankCodeTail;
	}
	public void setBankIcon(String bankIcon) {
		this.bankIcon = bankIcon;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setDayQuota(String dayQuota) {
		this.dayQuota = dayQuota;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOnceQuota(String onceQuota) {
		this.onceQuota = onceQuota;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * 银行logo
	 */
	private String bankIcon;
	/**
	 * 银行卡尾数
	 */
	private String bankCodeTail;
	/**
	 * 银行卡单笔限额
	 */
	private String onceQuota;
	/**
	 * 订单编号
	 */
	private String orderNum;
	/**
	 * 金额
	 */
	private String money;

	/**
	 * 银行名称
	 */
	private String bankName;

	private String dayQuota;

	private String mobile;

	private String bankCardId;
	

	/** The card payment order of an answer's data object (its keys as the fields are named). */
	public static ChinaPayOrder fromJson(org.json.JSONObject data) {
		// A null data fails with NullPointerException at toString(). Keys without a matching
		// setter are ignored, and fields that receive no key stay null.
		return com.alibaba.fastjson.JSON.parseObject(data.toString(), ChinaPayOrder.class);
	}
}
