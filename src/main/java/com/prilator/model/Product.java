/*
 * Holds one product record as a plain bean: each private field has a getter and a setter that only
 * read or assign it, and no method reads any other field. The class extends the data binding
 * BaseObservable and marks every getter except getProgressTip with @Bindable, so layouts can bind
 * to these properties by name. No setter calls notifyPropertyChanged, so a view already bound to
 * an instance shows a new value only when it binds again or something else raises the
 * notification. It implements Serializable with a fixed serialVersionUID, so instances can go
 * through Java serialization.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class Product extends BaseObservable implements Serializable {
    /**
     * Pinned so that adding fields keeps previously serialized data readable; without it the JVM
     * derives an id from the class shape, and a field change would make reading older bytes fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 3911174408582570545L;

    /**
     * Primitive, so an instance whose id was never set reads as 0 rather than null; code that
     * tests for a missing id has to treat 0 as that case.
     */
    private int id;                  //产品id
    private int isCycle;             //是否有周期转让
    /**
     * Boxed, unlike the neighbouring int fields, so it stays null until set; a Java check such as
     * getIsNovice() == 1 unboxes and throws NullPointerException when nothing was assigned, while
     * Integer.valueOf(1).equals(getIsNovice()) just returns false.
     */
    private Integer isNovice;    //产品是否显示看新手  0 不显示 1显示
    private String title;            //产品名称
    private String shortTitle;
    private String brandName;        //品牌名称
    private String brandLogoUrl;     //品牌logo
    /**
     * The money and yield fields are BigDecimal and start as null; compare them with compareTo,
     * because equals also compares scale, so 8.0 and 8.00 are unequal under equals while compareTo
     * returns 0.
     */
    private BigDecimal expAnnualYield; //年收益(借款利率)
    private BigDecimal maxAnnualYield; //最大年收益
    private BigDecimal expAnnualYield2;//年收益(利息)
    private BigDecimal maxMoney; //最大投资额
    private BigDecimal surplusMoney; //剩余可投
    private BigDecimal giveMoney;    //投资赠现
    private BigDecimal giveScore;    //投资赠积分
    private BigDecimal minMoney;     //起投金额
    /**
     * A byte holds -128 to 127; the small codes fit, but casting a larger int wraps, for example
     * (byte) 200 becomes -56.
     */
    private byte type;               //额度类型 1限额 2无限额
    private int term;
    /**
     * Only stored here; nothing in this class computes it from maxMoney and surplusMoney, so
     * whoever updates those amounts must also set this value or it keeps its old number (0 on a
     * new instance).
     */
    private float rateProgress;      // 计算出来的进度
    private int remindStatus;        //是否被提醒
    private float rating;                //评分 1~5分
    /**
     * These three type codes are boxed and may be null, the class does not check that their values
     * agree with one another, and it holds no mapping from code to name.
     */
    private Integer globalType;   //产品类型 1车贷宝 2房贷宝 3计息宝 4月月宝 5前海稳盈
    private Integer parentType;  //所属父类型 1车贷宝 2房贷宝 3计息宝 4月月宝 5名仕私募 6前海稳盈 8应礼车贷宝
    private Integer sonType;     //类型编码 0新手 1稳健 2蓝筹 3散标 4转让 5计息宝
    private String recommandDesc;//标签文字
    private byte status;      //状态： 1售罄 2抢购 3预告 4结算 5准备中 6筹款中
    /**
     * Date and time values in this class are raw strings; no getter parses or validates them, so
     * their format is whatever the setter was given, and ordering them by string comparison is
     * correct only when every value uses the same fixed-width layout.
     */
    private String snappingTime;//秒标时间
    private byte seckill;     //是否秒标 0不是 1是
    private String riskGrade;  //风险等级
    private String fundTo;     //资金回流
    private String fundToBriefly;
    private String security;   //安全保障
    private String securityBriefly;
    private String characteristic;//项目特色
    private String characteristicBriefly;
    private String tag1;      //标签1
    private String tag2;      //标签2
    private String tag3;      //标签3
    private String actDesc;   //活动描述
    private String actUrl;    //活动url
    private String insDesc;   //虚拟字段，看到他的描述的时候复制就ok
    private String buyExpiredTime;    //有效期
    private String endInterestDate;    //到期时间
    private String startInterestDate;    //起息日期
    private Integer iscash;
    private byte operationalAnnotation;//运营标注 0不显示 1最后一个 2有新上产品美元 3倒数第二个
    private String summary;      //期限标签
    private String summaryBriefly;
    private String tagTitle;  //标签描述
    private String dateTemp;     //日期提示
    /**
     * Kept as a String although the unit codes are numeric, while term is an int; reading the unit
     * as a number needs Integer.parseInt, which throws NumberFormatException on null or non-digit
     * text.
     */
    private String termType;   // 期限单位 1天 2月 3季 4年
    /**
     * A String rather than a BigDecimal, so it cannot be added to expAnnualYield without parsing
     * it first.
     */
    private String yieldAppend;//追加收益率
    private String subsidyDesc;     //补贴文字
    private Integer subsidyDay;        //补贴天数
    private BigDecimal subsidyAnnualYield;   //补贴项目在购买时的利率
    private BigDecimal beforeSubsidyAnnualYield;//原年利率
    /**
     * The Byte flags here may be null, while isSelect below is a primitive that starts at 0.
     */
    private Byte isCoupon;      //是否可以使用收益券
    private Byte isCurrUserNovice;
    private byte isSelect; // 0 未选择, 1已选择
    private String progressTip;   // 进度栏描述
    private String activityTag;  //活动标签

    @Bindable
    public int getId() {
        return id;
    }

    /**
     * Assigns only; with no notifyPropertyChanged(BR.id) call, a layout already bound to this
     * object keeps showing the old id.
     */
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


    /**
     * Returns the stored reference; BigDecimal is immutable, so callers cannot alter this
     * product's yield through the returned value.
     */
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
    public BigDecimal getExpAnnualYield2() {
        return expAnnualYield2;
    }

    public void setExpAnnualYield2(BigDecimal expAnnualYield2) {
        this.expAnnualYield2 = expAnnualYield2;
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

    @Bindable
    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    @Bindable
    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    @Bindable
    public String getRiskGrade() {
        return riskGrade;
    }

    public void setRiskGrade(String riskGrade) {
        this.riskGrade = riskGrade;
    }

    @Bindable
    public String getStartInterestDate() {
        return startInterestDate;
    }

    public void setStartInterestDate(String startInterestDate) {
        this.startInterestDate = startInterestDate;
    }

    @Bindable
    public String getEndInterestDate() {
        return endInterestDate;
    }

    public void setEndInterestDate(String endInterestDate) {
        this.endInterestDate = endInterestDate;
    }

    @Bindable
    public String getFundTo() {
        return fundTo;
    }

    public void setFundTo(String fundTo) {
        this.fundTo = fundTo;
    }

    @Bindable
    public String getFundToBriefly() {
        return fundToBriefly;
    }

    public void setFundToBriefly(String fundToBriefly) {
        this.fundToBriefly = fundToBriefly;
    }

    @Bindable
    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    @Bindable
    public String getSecurityBriefly() {
        return securityBriefly;
    }

    public void setSecurityBriefly(String securityBriefly) {
        this.securityBriefly = securityBriefly;
    }

    @Bindable
    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    @Bindable
    public String getCharacteristicBriefly() {
        return characteristicBriefly;
    }

    public void setCharacteristicBriefly(String characteristicBriefly) {
        this.characteristicBriefly = characteristicBriefly;
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    @Bindable
    public String getSummaryBriefly() {
        return summaryBriefly;
    }

    public void setSummaryBriefly(String summaryBriefly) {
        this.summaryBriefly = summaryBriefly;
    }

    @Bindable
    public String getDateTemp() {
        return dateTemp;
    }

    public void setDateTemp(String dateTemp) {
        this.dateTemp = dateTemp;
    }

    /**
     * Returns the boxed Byte as stored, null when unset; as with isNovice, an unboxing comparison
     * throws NullPointerException on null.
     */
    @Bindable
    public Byte getIsCurrUserNovice() {
        return isCurrUserNovice;
    }

    public void setIsCurrUserNovice(Byte isCurrUserNovice) {
        this.isCurrUserNovice = isCurrUserNovice;
    }

    /**
     * A new instance reports 0, and the value changes only through setIsSelect, which raises no
     * change notification.
     */
    @Bindable
    public byte getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(byte isSelect) {
        this.isSelect = isSelect;
    }

    @Bindable
    public Integer getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Integer isNovice) {
        this.isNovice = isNovice;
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
    public String getRecommandDesc() {
        return recommandDesc;
    }

    public void setRecommandDesc(String recommandDesc) {
        this.recommandDesc = recommandDesc;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    @Bindable
    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    @Bindable
    public String getYieldAppend() {
        return yieldAppend;
    }

    public void setYieldAppend(String yieldAppend) {
        this.yieldAppend = yieldAppend;
    }

    @Bindable
    public Byte getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(Byte isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * The class does not relate this to subsidyAnnualYield or expAnnualYield; each yield is set on
     * its own, so any difference shown between them has to be computed by the caller.
     */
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

    /**
     * Null until set; unboxing it into an int day count before that throws NullPointerException.
     */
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
}
