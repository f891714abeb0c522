/*
 * Describes one bank in a bank list, with its name, logo, quotas and two 0/1 flags, and builds
 * instances from JSON through fromJson.
 */
package com.prilator.model_new;

import java.io.Serializable;

/**
 * 银行卡
 */
public class Bank implements Serializable{

    private static final long serialVersionUID = 1L;
    private int id ;
	private String bankName ;
	private int isRecommend; // 是否推荐 0 不是 1是
	private String smallLogoUrl ;
	/**
	 * The quotas are text, so any number in them has to be parsed by the caller.
	 */
	private String onceQuota ;
	private String dayQuota ;
	private int isNeedOpenNocard;	//是否需要开通无卡快捷   0：不需要   1：需要
	public String getBankName() {
		return bankName;
	}
	public String getDayQuota() {
		return dayQuota;
	}
	public int getId() {
		return id;
	}
	public int getIsNeedOpenNocard() {
		return isNeedOpenNocard;
	}
	public int getIsRecommend() {
		return isRecommend;
	}
	public String getOnceQuota() {
		return onceQuota;
	}
	public String getSmallLogoUrl() {
		return smallLogoUrl;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setDayQuota(String dayQuota) {
		this.dayQuota = dayQuota;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIsNeedOpenNocard(int isNeedOpenNocard) {
		this.isNeedOpenNocard = isNeedOpenNocard;
	}
	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}
	public void setOnceQuota(String onceQuota) {
		this.onceQuota = onceQuota;
	}
	public void setSmallLogoUrl(String smallLogoUrl) {
		this.smallLogoUrl = smallLogoUrl;
	}

	

	/** A bank of the bank list, from an answer's row. */
	public static Bank fromJson(org.json.JSONObject data) {
		// The org.json object is turned back into text and fastjson binds it by property name.
		// Keys with no matching property are skipped, and properties with no key keep their
		// defaults of 0 or null.
		return com.alibaba.fastjson.JSON.parseObject(data.toString(), Bank.class);
	}
}
