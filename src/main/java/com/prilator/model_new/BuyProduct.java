/*
 * Holds one product's purchase-page figures (balances, yields, coupon, term, status and seckill
 * flag) as a serializable bean, filled either through its setters or in one step by fromJson.
 * fromJson turns an org.json object into JSON text and lets fastjson bind each key to the setter
 * of the same property name. A key with no matching property is dropped, and a property with no
 * key keeps its default: 0 for the int fields and null for the BigDecimal and String ones. Nothing
 * here checks or derives one value from another, so each getter returns exactly what was last set
 * or bound.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 静态/新手:购买产品实体类
 */
public class BuyProduct implements Serializable {
	/**
	 * Fixed at 1 so that serialized instances stay readable after compatible field changes;
	 * changing it makes streams written with the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 剩余金额
	 */
	private BigDecimal avaBalance;
	/**
	 * 随loan信息返回的最低加息收益
	 */
	private BigDecimal  addAnnualYield;
	/**
	 * 增加金额
	 */
	private BigDecimal addMoney;
	/**
	 * 合作公司logo图标
	 */
	private String brandLogoUrl;
	/**
	 * 平台名称
	 */
	private String brandName;
	/**
	 * 优惠券id
	 */
	private int cid;
	/**
	 * 优惠券金额
	 */
	private BigDecimal couponNominalValue;
	/**
	 * 产品子标购买链接Url
	 */
	private String entrustSubUrl;
	/**
	 * 预期年化率
	 */
	private BigDecimal expAnnualYield;
	/**
	 * 产品id
	 */
	private int id;
	/**
	 * 最低投标金额
	 */
	private BigDecimal minMoney;
	/**
	 * 借款原始年利率
	 */
	private BigDecimal productAnnualYield;
	/**
	 * 积分可用余额
	 */
	private BigDecimal scoreAvaBalance;
	/**
	 * 标记秒杀 1是 0否
	 */
	private int seckill;
	/**
	 * 短标题
	 */
	private String shortTitle;
	/**
	 * 起投份数
	 */
	private BigDecimal startScale;
	/**
	 * 产品状态  0已投满   1 未投满
	 */
	private int status;
	/**
	 * 剩余金额
	 */
	private BigDecimal surplusMoney;
	/**
	 * 投资期限值
	 */
	private int term;
	/**
	 * 投资期限单位
	 */
	private String termType;
	/**
	 * 产品名称
	 */
	private String title;
	/**
	 * 产品类型
	 */
	private int type;
	/**
	 * Static, so it returns the constant 1 without any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public BigDecimal getAddAnnualYield() {
		return addAnnualYield;
	}
	public BigDecimal getAddMoney() {
		return addMoney;
	}
	public BigDecimal getAvaBalance() {
		return avaBalance;
	}
	public String getBrandLogoUrl() {
		return brandLogoUrl;
	}
	public String getBrandName() {
		return brandName;
	}
	/**
	 * cid reads 0 when no coupon id was set or bound, so an absent coupon cannot be told apart
	 * from a coupon whose id is 0.
	 */
	public int getCid() {
		return cid;
	}
	public BigDecimal getCouponNominalValue() {
		return couponNominalValue;
	}
	public String getEntrustSubUrl() {
		return entrustSubUrl;
	}
	public BigDecimal getExpAnnualYield() {
		return expAnnualYield;
	}
	public int getId() {
		return id;
	}
	public BigDecimal getMinMoney() {
		return minMoney;
	}
	public BigDecimal getProductAnnualYield() {
		return productAnnualYield;
	}
	public BigDecimal getScoreAvaBalance() {
		return scoreAvaBalance;
	}
	/**
	 * seckill also defaults to 0, so an unset instance reads as not a seckill product.
	 */
	public int getSeckill() {
		return seckill;
	}
	public String getShortTitle() {
		return shortTitle;
	}
	public BigDecimal getStartScale() {
		return startScale;
	}
	/**
	 * An unset status reads 0, the int default, which is the same value the field note gives for a
	 * filled product.
	 */
	public int getStatus() {
		return status;
	}
	public BigDecimal getSurplusMoney() {
		return surplusMoney;
	}
	public int getTerm() {
		return term;
	}
	public String getTermType() {
		return termType;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setAddAnnualYield(BigDecimal addAnnualYield) {
		this.addAnnualYield = addAnnualYield;
	}
	public void setAddMoney(BigDecimal addMoney) {
		this.addMoney = addMoney;
	}
	public void setAvaBalance(BigDecimal avaBalance) {
		this.avaBalance = avaBalance;
	}
	public void setBrandLogoUrl(String brandLogoUrl) {
		this.brandLogoUrl = brandLogoUrl;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}
	public void setCouponNominalValue(BigDecimal couponNominalValue) {
		this.couponNominalValue = couponNominalValue;
	}
	public void setEntrustSubUrl(String entrustSubUrl) {
		this.entrustSubUrl = entrustSubUrl;
	}
	public void setExpAnnualYield(BigDecimal expAnnualYield) {
		this.expAnnualYield = expAnnualYield;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMinMoney(BigDecimal minMoney) {
		this.minMoney = minMoney;
	}
	public void setProductAnnualYield(BigDecimal productAnnualYield) {
		this.productAnnualYield = productAnnualYield;
	}
	public void setScoreAvaBalance(BigDecimal scoreAvaBalance) {
		this.scoreAvaBalance = scoreAvaBalance;
	}
	public void setSeckill(int seckill) {
		this.seckill = seckill;
	}
	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}
	public void setStartScale(BigDecimal startScale) {
		this.startScale = startScale;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setSurplusMoney(BigDecimal surplusMoney) {
		this.surplusMoney = surplusMoney;
	}
	public void setTerm(int term) {
		this.term = term;
	}
	public void setTermType(String termType) {
		this.termType = termType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}

	/** The purchase page of a product, from an answer's data object. */
	public static BuyProduct fromJson(org.json.JSONObject data) {
		// data.toString() produces the JSON text, so a null data throws NullPointerException
		// before fastjson runs. fastjson then creates the bean through the implicit no-arg
		// constructor and calls the matching setters.
		return com.alibaba.fastjson.JSON.parseObject(data.toString(), BuyProduct.class);
	}
}
