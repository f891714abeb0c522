/*
 * Mutable, serializable record of one product's full detail, carrying identifiers, brand and
 * naming text, rates and money amounts as BigDecimal, term and status codes, counters and many
 * free-text description fields. Almost every field has a @Bindable getter for Android data binding
 * and a setter that only stores the value, so the object is filled field by field and then read by
 * bound views. No method derives, validates or links one field to another; values stand exactly as
 * set or as deserialized.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class NetProductDetail extends BaseObservable implements Serializable{

	/**
	 * Own fixed stream version id; Java serialization matches fields by name, so reordering
	 * declarations keeps old streams loadable, while changing a field's type breaks them.
	 */
	private static final long serialVersionUID = -4556898258003877918L;
		
	/**
	 * Primitive int, so it defaults to 0 rather than null; an id that was never set cannot be told
	 * apart from a real id of 0, and productId is the same.
	 */
	private int categoryId;
	
	private int productId;
	
	/**
	 * Boxed, unlike productId, so a missing yieldId stays null.
	 */
	private Integer yieldId;
	
	private String brandName;
	
	private String brandLogo;

	private String brandDesc;
	
	private String productName;
	
	private String productShortName;
	
	private String tag1;
	
	private String tag2;
	
	/**
	 * Boxed, so it can also be null, which matches neither listed code; check for null before
	 * unboxing.
	 */
	private Byte operationalAnnotation;//1:限时	  2：没啥
	
	/**
	 * Kept as the raw code; nothing here turns it into a boolean, and values other than the two
	 * listed pass through unchanged.
	 */
	private Byte iscash;// 1:立即赎回	   2：不能立即赎回 
	
	/**
	 * Numeric rate kept apart from yieldStr; setting one never updates the other, so code that
	 * changes the rate has to set both.
	 */
	private BigDecimal yield;
	
	private Integer date;//产品天数
	
	/**
	 * The codes are held as text, so compare with equals, e.g. "1".equals(dateType); == compares
	 * references and can be false for equal text.
	 */
	private String dateType;//产品期限 1：周期产品  3： 循环期  2：活期产品
	
	/**
	 * Exact decimal; this class checks no amount against price or schedule, and comparisons should
	 * use compareTo because equals treats 100.0 and 100.00 as unequal.
	 */
	private BigDecimal price;//起投 
	
	private BigDecimal schedule;//增额 
	
	private String productSpeed;//资金转入速度
	
	private BigDecimal currencyPrice;//额外更多投资
	
	private BigDecimal leijijingzhi;
	
	private BigDecimal chenglishouyi;
	
	/**
	 * The Byte flags from here to isBest are boxed and may be null; their values are not
	 * interpreted anywhere in this class.
	 */
	private Byte isMax;
	
	private Byte isShowTerm;
	
	private Byte saleStatus;
	
	private Byte isHot;
	
	private Byte isBest;
	
	private String touxiang;
	
	private String daxiaoepeibi;
	
	/**
	 * Counters held as Integer; null means no value was given, not zero, so arithmetic on them
	 * needs a null check first.
	 */
	private Integer hotCount;
	
	private Integer downNum;
	
	private Integer sendMailNum;
	
	private Integer sendWxNum;
	
	private String startTime;
	
	private String mujizhanghu;
	
	private String shouyi;
	
	/**
	 * totalOfferingSize, diyalv and level are BigDecimal, while the surrounding descriptive fields
	 * are plain text kept as given.
	 */
	private BigDecimal totalOfferingSize;
	
	private String leibie;
	
	private BigDecimal diyalv;
	
	private BigDecimal level;
	
	private String fuxi;
	
	private String huankuan;
	
	private String rongzifang;
	
	private String rongzifangdesc;
	
	private String anquan;
	 
	private String yongtu;
	
	private String danbaoname;
	
	private String danbaodesc;
	
	private String proname;
	
	private String cityname;

	private String addTerm;
	
	private String shouyiDesc;
	
	/**
	 * isFloat and floatStr, like yield and yieldStr, are independent: nothing here ties the flag
	 * to the text.
	 */
	private Byte isFloat;
	
	private String yieldStr;
	
	private String floatStr;
	
	private String secDesc;
	
	private BigDecimal maxEarnings;
	
	/**
	 * Primitive byte defaulting to 0, unlike the other flags which default to null; its getter and
	 * setter use byte too.
	 */
	private byte isColl;

	private String dateTemp;
	
	@Bindable
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	@Bindable
	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}
	@Bindable
	public Integer getYieldId() {
		return yieldId;
	}

	public void setYieldId(Integer yieldId) {
		this.yieldId = yieldId;
	}
	@Bindable
	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	@Bindable
	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}
	@Bindable
	public String getBrandDesc() {
		return brandDesc;
	}

	public void setBrandDesc(String brandDesc) {
		this.brandDesc = brandDesc;
	}
	@Bindable
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
	@Bindable
	public String getProductShortName() {
		return productShortName;
	}

	public void setProductShortName(String productShortName) {
		this.productShortName = productShortName;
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
	public Byte getOperationalAnnotation() {
		return operationalAnnotation;
	}

	public void setOperationalAnnotation(Byte operationalAnnotation) {
		this.operationalAnnotation = operationalAnnotation;
	}
	@Bindable
	public Byte getIscash() {
		return iscash;
	}

	public void setIscash(Byte iscash) {
		this.iscash = iscash;
	}
	@Bindable
	public BigDecimal getYield() {
		return yield;
	}

	public void setYield(BigDecimal yield) {
		this.yield = yield;
	}
	@Bindable
	public Integer getDate() {
		return date;
	}

	public void setDate(Integer date) {
		this.date = date;
	}
	@Bindable
	public String getDateType() {
		return dateType;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	@Bindable
	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	@Bindable
	public BigDecimal getSchedule() {
		return schedule;
	}

	public void setSchedule(BigDecimal schedule) {
		this.schedule = schedule;
	}
	@Bindable
	public String getProductSpeed() {
		return productSpeed;
	}

	public void setProductSpeed(String productSpeed) {
		this.productSpeed = productSpeed;
	}
	@Bindable
	public BigDecimal getCurrencyPrice() {
		return currencyPrice;
	}

	public void setCurrencyPrice(BigDecimal currencyPrice) {
		this.currencyPrice = currencyPrice;
	}
	@Bindable
	public BigDecimal getLeijijingzhi() {
		return leijijingzhi;
	}

	public void setLeijijingzhi(BigDecimal leijijingzhi) {
		this.leijijingzhi = leijijingzhi;
	}
	@Bindable
	public BigDecimal getChenglishouyi() {
		return chenglishouyi;
	}

	public void setChenglishouyi(BigDecimal chenglishouyi) {
		this.chenglishouyi = chenglishouyi;
	}
	@Bindable
	public Byte getIsMax() {
		return isMax;
	}

	public void setIsMax(Byte isMax) {
		this.isMax = isMax;
	}
	@Bindable
	public Byte getIsShowTerm() {
		return isShowTerm;
	}

	public void setIsShowTerm(Byte isShowTerm) {
		this.isShowTerm = isShowTerm;
	}
	@Bindable
	public Byte getSaleStatus() {
		return saleStatus;
	}
	public void setSaleStatus(Byte saleStatus) {
		this.saleStatus = saleStatus;
	}
	@Bindable
	public Byte getIsHot() {
		return isHot;
	}

	public void setIsHot(Byte isHot) {
		this.isHot = isHot;
	}
	@Bindable
	public Byte getIsBest() {
		return isBest;
	}

	public void setIsBest(Byte isBest) {
		this.isBest = isBest;
	}
	@Bindable
	public String getTouxiang() {
		return touxiang;
	}

	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}
	@Bindable
	public String getDaxiaoepeibi() {
		return daxiaoepeibi;
	}

	public void setDaxiaoepeibi(String daxiaoepeibi) {
		this.daxiaoepeibi = daxiaoepeibi;
	}
	
	@Bindable
	public Integer getHotCount() {
		return hotCount;
	}

	public void setHotCount(Integer hotCount) {
		this.hotCount = hotCount;
	}
	@Bindable
	public Integer getDownNum() {
		return downNum;
	}

	public void setDownNum(Integer downNum) {
		this.downNum = downNum;
	}
	@Bindable
	public Integer getSendMailNum() {
		return sendMailNum;
	}

	public void setSendMailNum(Integer sendMailNum) {
		this.sendMailNum = sendMailNum;
	}
	@Bindable
	public Integer getSendWxNum() {
		return sendWxNum;
	}

	public void setSendWxNum(Integer sendWxNum) {
		this.sendWxNum = sendWxNum;
	}
	@Bindable
	public String getLeibie() {
		return leibie;
	}

	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}
	@Bindable
	public String getFuxi() {
		return fuxi;
	}

	public void setFuxi(String fuxi) {
		this.fuxi = fuxi;
	}
	/**
	 * Returns the stored BigDecimal itself; BigDecimal is immutable, so callers cannot change this
	 * object's amount through it.
	 */
	@Bindable
	public BigDecimal getTotalOfferingSize() {
		return totalOfferingSize;
	}
	
	public void setTotalOfferingSize(BigDecimal totalOfferingSize) {
		this.totalOfferingSize = totalOfferingSize;
	}
	@Bindable
	public String getShouyi() {
		return shouyi;
	}

	public void setShouyi(String shouyi) {
		this.shouyi = shouyi;
	}
	@Bindable
	public BigDecimal getDiyalv() {
		return diyalv;
	}

	public void setDiyalv(BigDecimal diyalv) {
		this.diyalv = diyalv;
	}
	@Bindable
	public String getMujizhanghu() {
		return mujizhanghu;
	}

	public void setMujizhanghu(String mujizhanghu) {
		this.mujizhanghu = mujizhanghu;
	}
	@Bindable
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	@Bindable
	public String getRongzifang() {
		return rongzifang;
	}

	public void setRongzifang(String rongzifang) {
		this.rongzifang = rongzifang;
	}
	@Bindable
	public String getRongzifangdesc() {
		return rongzifangdesc;
	}

	public void setRongzifangdesc(String rongzifangdesc) {
		this.rongzifangdesc = rongzifangdesc;
	}
	@Bindable
	public String getYongtu() {
		return yongtu;
	}

	public void setYongtu(String yongtu) {
		this.yongtu = yongtu;
	}
	@Bindable
	public String getHuankuan() {
		return huankuan;
	}

	public void setHuankuan(String huankuan) {
		this.huankuan = huankuan;
	}
	@Bindable
	public String getAnquan() {
		return anquan;
	}

	public void setAnquan(String anquan) {
		this.anquan = anquan;
	}
	@Bindable
	public String getDanbaoname() {
		return danbaoname;
	}

	public void setDanbaoname(String danbaoname) {
		this.danbaoname = danbaoname;
	}
	@Bindable
	public String getDanbaodesc() {
		return danbaodesc;
	}

	public void setDanbaodesc(String danbaodesc) {
		this.danbaodesc = danbaodesc;
	}
	@Bindable
	public String getProname() {
		return proname;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}
	@Bindable
	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	@Bindable
	public BigDecimal getLevel() {
		return level;
	}

	public void setLevel(BigDecimal level) {
		this.level = level;
	}
	@Bindable
	public String getShouyiDesc() {
		return shouyiDesc;
	}
	
	public void setShouyiDesc(String shouyiDesc) {
		this.shouyiDesc = shouyiDesc;
	}
	@Bindable
	public String getAddTerm() {
		return addTerm;
	}

	public void setAddTerm(String addTerm) {
		this.addTerm = addTerm;
	}
	@Bindable
	public Byte getIsFloat() {
		return isFloat;
	}

	public void setIsFloat(Byte isFloat) {
		this.isFloat = isFloat;
	}
	@Bindable
	public String getSecDesc() {
		return secDesc;
	}

	public void setSecDesc(String secDesc) {
		this.secDesc = secDesc;
	}
	/**
	 * Returns the primitive, so a binding expression on isColl always gets a number, 0 when never
	 * set.
	 */
	@Bindable
	public byte getIsColl() {
		return isColl;
	}

	public void setIsColl(byte isColl) {
		this.isColl = isColl;
	}
	/**
	 * Text form of the rate, returned as stored; it may be null even when getYield is not.
	 */
	@Bindable
	public String getYieldStr() {
		return yieldStr;
	}

	public void setYieldStr(String yieldStr) {
		this.yieldStr = yieldStr;
	}
	@Bindable
	public String getFloatStr() {
		return floatStr;
	}

	public void setFloatStr(String floatStr) {
		this.floatStr = floatStr;
	}
	@Bindable
	public BigDecimal getMaxEarnings() {
		return maxEarnings;
	}

	public void setMaxEarnings(BigDecimal maxEarnings) {
		this.maxEarnings = maxEarnings;
	}
}
