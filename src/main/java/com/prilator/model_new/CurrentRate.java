/*
 * Describes one product for its detail page: activity text and link, long and short descriptions,
 * lockup period, maximum yield and term, minimum and open amounts, raise and start yields, status
 * and tag, plus the URLs for buying, security and detail pages. parseObj builds it from the data
 * object of an org.json answer by turning that object back into JSON text and letting fastjson
 * bind keys to setters by name. Getters and setters only store and return values, and no field is
 * derived from another.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 散标账户实体类model
 */

public class CurrentRate implements Serializable {
	/**
	 * 活动描述
	 */
	private String actDesc;

	/**
	 * 活动URL
	 */
	private String actUrl;
	/**
	 * 详细说明 -AppSpanned
	 */
	private String detail;
	/**
	 * 详细说明简短版
	 */
	private String detailBriefly;
	/**
	 * 标id
	 */
	private int id;

	/**
	 * 保险说明：优选包含收益加成险
	 */
	private String insDesc;
	/**
	 * 锁定期
	 */
	private int lockupPeriod;
	/**
	 * 最高年化利率
	 */
	private BigDecimal maxAnnualYield;
	/**
	 * 最长时限
	 */
	private int maxMonth;
	/**
	 * 起投金额 最小投资金额
	 */
	private BigDecimal minInAmount;
	/**
	 * 开放金额
	 */
	private BigDecimal openAmount;
	/**
	 * 加息利率
	 */
	private BigDecimal raiseAnnualYield;
	/**
	 * 温馨提示标签
	 */
	private String remark;
	/**
	 * 安全保障
	 */
	private String security;
	/**
	 * 安全保障简版
	 */
	private String securityBriefly;
	/**
	 * 初始利率 起息利率
	 */
	private BigDecimal startAnnualYield;
	/**
	 * 起息日期
	 */
	private String startInterestDate;
	/**
	 * 状态
	 */
	private int status;
	/**
	 * 产品概述 -AppSpanned
	 */
	private String summary;
	/**
	 * 产品概述简短版
	 */
	private String summaryBriefly;
	/**
	 * 标签：秒杀
	 */
	private String tag;
	/**
	 * 购买页URL（为空时在应用内转入）
	 */
	private String buyUrl;
	/**
	 * 安全保障页URL
	 */
	private String securityUrl;
	/**
	 * 详情介绍页URL
	 */
	private String detailUrl;

	/**
	 * The "data" of the detail answer as a CurrentRate.
	 */
	public static CurrentRate parseObj(org.json.JSONObject data) {
		// The round trip through text is needed because the input is an org.json object while the
		// binder is fastjson. A null data throws NullPointerException here, before any binding.
		return com.alibaba.fastjson.JSON.parseObject(data.toString(), CurrentRate.class);
	}

	/**
	 * Returns null, not an empty string, when the answer carries no buyUrl key, so a test for the
	 * in-app purchase case has to handle both null and empty text.
	 */
	public String getBuyUrl() {
		return buyUrl;
	}

	public void setBuyUrl(String buyUrl) {
		this.buyUrl = buyUrl;
	}

	public String getSecurityUrl() {
		return securityUrl;
	}

	public void setSecurityUrl(String securityUrl) {
		this.securityUrl = securityUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getActDesc() {
		return actDesc;
	}

	public String getActUrl() {
		return actUrl;
	}

	/**
	 * Returns the text exactly as stored; any AppSpanned rendering the field note mentions happens
	 * outside this class.
	 */
	public String getDetail() {
		return detail;
	}

	public String getDetailBriefly() {
		return detailBriefly;
	}

	/**
	 * Reads 0 when no id key was bound, since 0 is the int default.
	 */
	public int getId() {
		return id;
	}

	public String getInsDesc() {
		return insDesc;
	}

	public int getLockupPeriod() {
		return lockupPeriod;
	}

	public BigDecimal getMaxAnnualYield() {
		return maxAnnualYield;
	}

	public int getMaxMonth() {
		return maxMonth;
	}

	public BigDecimal getMinInAmount() {
		return minInAmount;
	}

	/**
	 * openAmount and minInAmount are never compared here, so an open amount smaller than the
	 * minimum is held as given.
	 */
	public BigDecimal getOpenAmount() {
		return openAmount;
	}

	/**
	 * Stored independently of startAnnualYield and maxAnnualYield; nothing here adds the raise to
	 * the start yield or compares either with the maximum.
	 */
	public BigDecimal getRaiseAnnualYield() {
		return raiseAnnualYield;
	}

	public String getRemark() {
		return remark;
	}

	public String getSecurity() {
		return security;
	}

	public String getSecurityBriefly() {
		return securityBriefly;
	}

	public BigDecimal getStartAnnualYield() {
		return startAnnualYield;
	}

	public String getStartInterestDate() {
		return startInterestDate;
	}

	/**
	 * An unset status reads 0, so 0 cannot be told apart from a status that was never sent.
	 */
	public int getStatus() {
		return status;
	}

	public String getSummary() {
		return summary;
	}

	public String getSummaryBriefly() {
		return summaryBriefly;
	}

	public String getTag() {
		return tag;
	}

	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}

	public void setActUrl(String actUrl) {
		this.actUrl = actUrl;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setDetailBriefly(String detailBriefly) {
		this.detailBriefly = detailBriefly;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInsDesc(String insDesc) {
		this.insDesc = insDesc;
	}

	public void setLockupPeriod(int lockupPeriod) {
		this.lockupPeriod = lockupPeriod;
	}

	public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
		this.maxAnnualYield = maxAnnualYield;
	}

	public void setMaxMonth(int maxMonth) {
		this.maxMonth = maxMonth;
	}

	public void setMinInAmount(BigDecimal minInAmount) {
		this.minInAmount = minInAmount;
	}

	public void setOpenAmount(BigDecimal openAmount) {
		this.openAmount = openAmount;
	}

	public void setRaiseAnnualYield(BigDecimal raiseAnnualYield) {
		this.raiseAnnualYield = raiseAnnualYield;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public void setSecurityBriefly(String securityBriefly) {
		this.securityBriefly = securityBriefly;
	}

	public void setStartAnnualYield(BigDecimal startAnnualYield) {
		this.startAnnualYield = startAnnualYield;
	}

	public void setStartInterestDate(String startInterestDate) {
		this.startInterestDate = startInterestDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSummaryBriefly(String summaryBriefly) {
		this.summaryBriefly = summaryBriefly;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
