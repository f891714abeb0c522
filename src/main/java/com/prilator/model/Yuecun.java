/*
 * Bindable model for one entry in the 月存升 product list. It extends BaseObservable so layouts can
 * bind to its getters, and it stays Serializable so it can be passed between screens. Every getter
 * but getProgressTip carries @Bindable. No setter calls notifyPropertyChanged, so changing a value
 * after binding does not by itself refresh a bound view. Money and rates are BigDecimal, progress
 * is a float, and several kinds and flags are stored as raw byte codes whose meanings are not set
 * here.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 月业存列表
 */
public class Yuecun extends BaseObservable implements Serializable {
	
	/**
	 * Fixed so that serialized instances stay readable as long as the field layout remains
	 * compatible.
	 */
	private static final long serialVersionUID = 8794199268162797087L;
	private int id; // 产品编号
	private String title; // 产品标题
	private String shortTitle; // 短标题
	/**
	 * Rates and amounts use BigDecimal to keep exact decimal values; any of them is null until
	 * set.
	 */
	private BigDecimal expAnnualYield; // 预期年化收益率
	private BigDecimal maxAnnualYield; // 最高预期年化收益率
	private BigDecimal maxMoney;//可申购总金额
	private BigDecimal surplusMoney;//剩余可申购金额
	/**
	 * Float rather than BigDecimal, so the progress value carries binary rounding.
	 */
	private float rateProgress;//投资进度
	private String progressTip;//投资进度抬头
	private BigDecimal giveMoney; // 现金/融资券
	private BigDecimal giveScore; // 加息券
	private BigDecimal minMoney; // 起投金额
	/**
	 * Byte codes such as type, seckill, status and operationalAnnotation default to 0 when never
	 * set; this class does not check their range.
	 */
	private byte type; // 申购类型
	private int term; // 锁定期
	private String termType;// 期限类型
	private String buyExpiredTime; // 申购截止时间
	private byte seckill; // 是否秒杀产品
	private byte status; // 抢购状态
	private String snappingTime; // 开抢时间
	private String brandName; // 品牌名称
	private String brandLogoUrl; //品牌logo
	private String tagTitle; // 活动-大标签
	private String tag1; // 标签1
	private String tag2; // 标签2
	private String tag3; // 标签3
	private byte operationalAnnotation; // 运营标注
	private String actDesc; // 活动描述
	private String actUrl; // 活动链接
	private String insDesc; // 权益说明（异业权益）
	/**
	 * Boxed Integer, so it can be null, unlike the primitive flags above.
	 */
	private Integer iscash;// 是否现金
	 

	@Bindable
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Bindable
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Bindable
	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	@Bindable
	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	@Bindable
	public String getBrandLogoUrl() {
		return brandLogoUrl;
	}

	public void setBrandLogoUrl(String brandLogoUrl) {
		this.brandLogoUrl = brandLogoUrl;
	}

	@Bindable
	public BigDecimal getExpAnnualYield() {
		return expAnnualYield;
	}

	public void setExpAnnualYield(BigDecimal expAnnualYield) {
		this.expAnnualYield = expAnnualYield;
	}

	@Bindable
	public BigDecimal getMaxAnnualYield() {
		return maxAnnualYield;
	}

	public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
		this.maxAnnualYield = maxAnnualYield;
	}

	@Bindable
	public BigDecimal getMaxMoney() {
		return maxMoney;
	}

	public void setMaxMoney(BigDecimal maxMoney) {
		this.maxMoney = maxMoney;
	}

	@Bindable
	public BigDecimal getSurplusMoney() {
		return surplusMoney;
	}

	public void setSurplusMoney(BigDecimal surplusMoney) {
		this.surplusMoney = surplusMoney;
	}

	@Bindable
	public BigDecimal getGiveMoney() {
		return giveMoney;
	}

	public void setGiveMoney(BigDecimal giveMoney) {
		this.giveMoney = giveMoney;
	}

	@Bindable
	public BigDecimal getGiveScore() {
		return giveScore;
	}

	public void setGiveScore(BigDecimal giveScore) {
		this.giveScore = giveScore;
	}

	@Bindable
	public BigDecimal getMinMoney() {
		return minMoney;
	}

	public void setMinMoney(BigDecimal minMoney) {
		this.minMoney = minMoney;
	}

	@Bindable
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Bindable
	public int getTerm() {
		return term;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	@Bindable
	public String getTermType() {
		return termType;
	}

	public void setTermType(String termType) {
		this.termType = termType;
	}

	@Bindable
	public String getBuyExpiredTime() {
		return buyExpiredTime;
	}

	public void setBuyExpiredTime(String buyExpiredTime) {
		this.buyExpiredTime = buyExpiredTime;
	}

	@Bindable
	public byte getSeckill() {
		return seckill;
	}

	public void setSeckill(byte seckill) {
		this.seckill = seckill;
	}

	@Bindable
	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	@Bindable
	public String getSnappingTime() {
		return snappingTime;
	}

	public void setSnappingTime(String snappingTime) {
		this.snappingTime = snappingTime;
	}

	@Bindable
	public String getTagTitle() {
		return tagTitle;
	}

	public void setTagTitle(String tagTitle) {
		this.tagTitle = tagTitle;
	}

	@Bindable
	public String getTag1() {
		return tag1;
	}

	public void setTag1(String tag1) {
		this.tag1 = tag1;
	}

	@Bindable
	public String getTag2() {
		return tag2;
	}

	public void setTag2(String tag2) {
		this.tag2 = tag2;
	}

	@Bindable
	public String getTag3() {
		return tag3;
	}

	public void setTag3(String tag3) {
		this.tag3 = tag3;
	}

	@Bindable
	public String getActDesc() {
		return actDesc;
	}

	public void setActDesc(String actDesc) {
		this.actDesc = actDesc;
	}

	@Bindable
	public String getActUrl() {
		return actUrl;
	}

	public void setActUrl(String actUrl) {
		this.actUrl = actUrl;
	}

	@Bindable
	public String getInsDesc() {
		return insDesc;
	}

	public void setInsDesc(String insDesc) {
		this.insDesc = insDesc;
	}

	/**
	 * Can return null; a binding expression that unboxes it would need to handle that case.
	 */
	@Bindable
	public Integer getIscash() {
		return iscash;
	}

	public void setIscash(Integer iscash) {
		this.iscash = iscash;
	}

	@Bindable
	public byte getOperationalAnnotation() {
		return operationalAnnotation;
	}

	public void setOperationalAnnotation(byte operationalAnnotation) {
		this.operationalAnnotation = operationalAnnotation;
	}

	@Bindable
	public float getRateProgress() {
		return rateProgress;
	}

	public void setRateProgress(float rateProgress) {
		this.rateProgress = rateProgress;
	}

	public String getProgressTip() {
		return progressTip;
	}

	public void setProgressTip(String progressTip) {
		this.progressTip = progressTip;
	}
}
