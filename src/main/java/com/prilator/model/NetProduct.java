/*
 * Holds one product record for data-bound screens and Java serialization, with many independent
 * fields and no behaviour beyond get and set. Several values are kept twice, once typed and once
 * as text: yield and yieldStr, isFloat and isFloatStr, currencyPrice and currencyPriceStr, and
 * date and dateTemp. The class never derives one form from the other, so whoever fills the object
 * must set both. Most getters are @Bindable, yet no setter notifies observers, so bound views pick
 * up new values only when their bindings are evaluated again.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * BaseObservable is not Serializable, so its listeners are not written and a deserialized copy
 * starts with no observers. Writing an instance also walks shouyiDescList. If that list is
 * non-null, the list and every GDProductYieldItem in it must be serializable, or writeObject
 * throws NotSerializableException.
 */
public class NetProduct extends BaseObservable implements Serializable {

	/**
	 * Pinned so the stream version stays fixed between builds. Changing it makes earlier
	 * serialized instances fail to read with InvalidClassException.
	 */
	private static final long serialVersionUID = -1771119837260034128L;


	/**
	 * categoryId and productId are primitive int, so a record built without them reports 0,
	 * indistinguishable from a real 0. yieldId below is an Integer and stays null instead.
	 */
	private int categoryId;
	private int productId;

	private Integer yieldId;
	private String brandName;
	private String brandLogo;
	private String brandDesc;
	private String productName;
	private String productShortName;
	private String cityname;
	private String proname;
	/**
	 * level and the other BigDecimal fields keep exact decimals. Use compareTo for numeric checks,
	 * since equals also compares scale, making 4.5 and 4.50 unequal.
	 */
	private BigDecimal level;
	private String progressTip;
	private String danbaoname;
	private String danbaodesc;
	private String tag1;
	private String tag2;

	/**
	 * Null until setShouyiDescList is called. After that it holds whatever list object the caller
	 * passed in.
	 */
	private List<GDProductYieldItem> shouyiDescList;

	/**
	 * 利率
	 */
	private BigDecimal yield;
	/**
	 * 期限
	 */
	private Integer date;
	//周期
	private String dateType;
	/**
	 *产品进度
	 */
	private BigDecimal schedule;
	/**
	 * 产品满标速度
	 */
	private String productSpeed;
	/**
	 * 经济性
	 */
	private BigDecimal currencyPrice;
	/**
	 * 成立收益
	 */
	private BigDecimal chenglishouyi;

	/**
	 * 累计净值
	 */
	private BigDecimal leijijingzhi;
	/**
	 * 大小额
	 */
	private String daxiaoepeibi;

	/**
	 * 起投金钱
	 */
	private BigDecimal price;

	/**
	 * These counts are Integer and null until set. Unboxing one for arithmetic, for example
	 * hotCount + 1, throws NullPointerException on a record that never received it.
	 */
	private Integer hotCount;

	private Integer downNum;

	private Integer sendMailNum;

	private Integer sendWxNum;

	/**
	 * A primitive byte here, while the matching field in ListSmartModel is a Byte. It therefore
	 * defaults to 0 rather than null, and a null from the other model cannot be copied in without
	 * a check.
	 */
	private byte operationalAnnotation;

	private String leibie;

	private String fuxi;

	private String totalOfferingSizeText;

	private String shouyi;

	private BigDecimal diyalv;

	private String mujizhanghu;

	/**
	 * Kept as text; no parsing or format check happens in this class.
	 */
	private String startTime;

	private String rongzifang;

	private String rongzifangdesc;

	private String yongtu;

	private String huankuan;

	private String anquan;

	/**
	 * These Byte flags start as null. Compare them with equals or after a null check, because
	 * unboxing a missing flag throws NullPointerException.
	 */
	private Byte isMax;

	private Byte isShowTerm;

	private Byte saleStatus;


	// 是否是热门产品
	private Byte isHot;

	// 是否是精品
	private Byte isBest;

	private Integer sonType;

	private Integer parentType;

	private Byte isFloat;

	private String addTerm;

	private String secDesc;

	private Byte iscoll;

	private Byte iscash;

	/**
	 * Text copies held apart from their typed counterparts. Setting yield, isFloat, currencyPrice
	 * or date leaves these unchanged, so the two forms can disagree unless both are set.
	 */
	private String yieldStr;
	private String isFloatStr;
	private String dateTemp;
	private String currencyPriceStr;

	//收益追加
	private String yieldAppend;

	private String shouyiDesc;

	private String touxiang;
	/**
	 * 补贴年利率Begin
	 */
	private BigDecimal beforeSubsidyAnnualYield;
	/**
	 * Stored apart from beforeSubsidyAnnualYield and yield, and no sum is formed. A caller wanting
	 * 7.0 plus 1.0 must add the two itself with BigDecimal.add.
	 */
	private BigDecimal subsidyAnnualYield;
	private Integer subsidyDay;
	private String subsidyDesc;
	/**
	 * 补贴年利率End
	 */

	private String activityTag;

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

	/**
	 * Returns a primitive byte, so an annotation that was never set reads as 0.
	 */
	@Bindable
	public byte getOperationalAnnotation() {
		return operationalAnnotation;
	}

	public void setOperationalAnnotation(byte operationalAnnotation) {
		this.operationalAnnotation = operationalAnnotation;
	}

	/**
	 * Byte here but Integer in ListSmartModel, so moving the value between the two models needs a
	 * conversion.
	 */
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

	/**
	 * Holds only the number. The unit, if any, lives separately in dateType, and the text form in
	 * dateTemp is not updated from here.
	 */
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
	@Bindable
	public String getTotalOfferingSizeText() {
		return totalOfferingSizeText;
	}

	public void setTotalOfferingSizeText(String totalOfferingSizeText) {
		this.totalOfferingSizeText = totalOfferingSizeText;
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

	@Bindable
	public Byte getIscoll() {
		return iscoll;
	}

	/**
	 * Accepts a primitive byte although the field and getter use Byte. The value is autoboxed on
	 * assignment, and this setter can never put null back into the field.
	 */
	public void setIscoll(byte iscoll) {
		this.iscoll = iscoll;
	}

	@Bindable
	public String getYieldStr() {
		return yieldStr;
	}

	/**
	 * Replaces only the text; the typed yield keeps its previous value.
	 */
	public void setYieldStr(String yieldStr) {
		this.yieldStr = yieldStr;
	}

	@Bindable
	public String getIsFloatStr() {
		return isFloatStr;
	}

	public void setIsFloatStr(String isFloatStr) {
		this.isFloatStr = isFloatStr;
	}

	@Bindable
	public String getDateTemp() {
		return dateTemp;
	}

	public void setDateTemp(String dateTemp) {
		this.dateTemp = dateTemp;
	}

	@Bindable
	public String getCurrencyPriceStr() {
		return currencyPriceStr;
	}

	public void setCurrencyPriceStr(String currencyPriceStr) {
		this.currencyPriceStr = currencyPriceStr;
	}

	@Bindable
	public Integer getParentType() {
		return parentType;
	}

	public void setParentType(Integer parentType) {
		this.parentType = parentType;
	}

	@Bindable
	public Integer getSonType() {
		return sonType;
	}

	public void setSonType(Integer sonType) {
		this.sonType = sonType;
	}
	@Bindable
	public String getYieldAppend() {
		return yieldAppend;
	}
	public void setYieldAppend(String yieldAppend) {
		this.yieldAppend = yieldAppend;
	}
	@Bindable
	public BigDecimal getBeforeSubsidyAnnualYield() {
		return beforeSubsidyAnnualYield;
	}

	public void setBeforeSubsidyAnnualYield(BigDecimal beforeSubsidyAnnualYield) {
		this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
	}

	@Bindable
	public BigDecimal getSubsidyAnnualYield() {
		return subsidyAnnualYield;
	}

	public void setSubsidyAnnualYield(BigDecimal subsidyAnnualYield) {
		this.subsidyAnnualYield = subsidyAnnualYield;
	}

	@Bindable
	public Integer getSubsidyDay() {
		return subsidyDay;
	}

	public void setSubsidyDay(Integer subsidyDay) {
		this.subsidyDay = subsidyDay;
	}

	@Bindable
	public String getSubsidyDesc() {
		return subsidyDesc;
	}

	public void setSubsidyDesc(String subsidyDesc) {
		this.subsidyDesc = subsidyDesc;
	}

	@Bindable
	public String getActivityTag() {
		return activityTag;
	}

	public void setActivityTag(String activityTag) {
		this.activityTag = activityTag;
	}

	public String getProgressTip() {
		return progressTip;
	}

	public void setProgressTip(String progressTip) {
		this.progressTip = progressTip;
	}

	/**
	 * Returns the stored reference itself, or null if no list was ever set. Adding to or removing
	 * from the returned list changes this object's contents.
	 */
	public List<GDProductYieldItem> getShouyiDescList() {
		return shouyiDescList;
	}

	/**
	 * Keeps the caller's list object, not a copy, so later changes the caller makes to that list
	 * show through this object.
	 */
	public void setShouyiDescList(List<GDProductYieldItem> shouyiDescList) {
		this.shouyiDescList = shouyiDescList;
	}

}
