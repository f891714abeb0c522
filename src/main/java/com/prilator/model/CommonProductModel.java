/*
 * Describes one product entry as a plain Serializable bean without data binding. It combines
 * display text such as tags, progress text and subsidy text with yields, term and amounts. Getters
 * and setters simply read and write their field, so the object has no derived values and needs no
 * call order. operationalAnnotation, remindStatus and isSelect are primitives and read as 0 when
 * never set. Every other field is a boxed or reference type and reads as null, so code reading
 * this model must handle both defaults.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommonProductModel implements Serializable {

    /**
     * Fixed stream version id; old serialized instances deserialize only while it stays the same.
     * A negative value is as valid here as a positive one.
     */
    private static final long serialVersionUID = -128562675988763294L;

    private Integer id;
    private Byte type;
    private Integer globalParentType;
    private Integer globalType;
    /**
     * The name is held as productName here, whereas BuyProductModel uses title and shortTitle.
     * Nothing ties the two models together, so a caller copying between them must map these fields
     * by hand.
     */
    private String productName;
    private BigDecimal expAnnualYield;
    private BigDecimal maxAnnualYield;

    private Integer term;
    private String termType;
    private String recommendDesc;
    /**
     * tag1, tag2, tagTitle and activityTag are separate free-form strings with no defaults. An
     * unset tag is null rather than empty, so display code should test for both.
     */
    private String tag1;
    private String tag2;

    private String tagTitle;

    //角标
    private byte operationalAnnotation;

    private BigDecimal minMoney;
    private Byte iscash;
    /**
     * remindStatus and isSelect are primitives, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0 sent for them.
     */
    private int remindStatus;
    private byte isSelect;
    /**
     * snappingTime and buyExpiredTime are stored as raw strings; no parsing happens here, so their
     * format is whatever the setter receives.
     */
    private String snappingTime;

    private String buyExpiredTime;

    private Byte isNovice;
    private Byte status;

    private BigDecimal surplusMoney;
    private String activityTag;//新标签

    private Byte isCycle;
    private String jpPageDesc;//额度提示
    /**
     * The value is kept exactly as received; this class neither clamps nor rounds it before a
     * reader uses it.
     */
    private BigDecimal rateProgress;//进度条显示百分比
    private String limitBuy;
    /**
     * yieldAppend is a String while the other yields are BigDecimal. Combining them requires
     * parsing, e.g. new BigDecimal(s), which throws NumberFormatException on text that is not a
     * number and NullPointerException when the field is unset.
     */
    private String yieldAppend;//额外的收益率
    /**
     * beforeSubsidyAnnualYield and subsidyAnnualYield are stored independently. No code here
     * computes either from the other or from expAnnualYield, so whoever sets them must keep them
     * consistent.
     */
    private BigDecimal beforeSubsidyAnnualYield;
    private BigDecimal subsidyAnnualYield;
    private Integer subsidyDay;//贴息天数
    private String subsidyDesc;//贴息文案
    private String progressTip;//进度条文案


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public BigDecimal getMaxAnnualYield() {
        return maxAnnualYield;
    }

    public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
        this.maxAnnualYield = maxAnnualYield;
    }

    public Integer getTerm() {
        return term;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    /**
     * Returns a primitive byte, so an unset annotation reads as 0 rather than null, and its range
     * is only -128 to 127.
     */
    public byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    public Byte getIscash() {
        return iscash;
    }

    public void setIscash(Byte iscash) {
        this.iscash = iscash;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public byte getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(byte isSelect) {
        this.isSelect = isSelect;
    }

    public String getSnappingTime() {
        return snappingTime;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    public String getBuyExpiredTime() {
        return buyExpiredTime;
    }

    public void setBuyExpiredTime(String buyExpiredTime) {
        this.buyExpiredTime = buyExpiredTime;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public Byte getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(Byte isCycle) {
        this.isCycle = isCycle;
    }

    public String getJpPageDesc() {
        return jpPageDesc;
    }

    public void setJpPageDesc(String jpPageDesc) {
        this.jpPageDesc = jpPageDesc;
    }

    public BigDecimal getRateProgress() {
        return rateProgress;
    }

    public void setRateProgress(BigDecimal rateProgress) {
        this.rateProgress = rateProgress;
    }

    public String getLimitBuy() {
        return limitBuy;
    }

    public void setLimitBuy(String limitBuy) {
        this.limitBuy = limitBuy;
    }

    public String getYieldAppend() {
        return yieldAppend;
    }

    public void setYieldAppend(String yieldAppend) {
        this.yieldAppend = yieldAppend;
    }

    public BigDecimal getBeforeSubsidyAnnualYield() {
        return beforeSubsidyAnnualYield;
    }

    public void setBeforeSubsidyAnnualYield(BigDecimal beforeSubsidyAnnualYield) {
        this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
    }

    public BigDecimal getSubsidyAnnualYield() {
        return subsidyAnnualYield;
    }

    public void setSubsidyAnnualYield(BigDecimal subsidyAnnualYield) {
        this.subsidyAnnualYield = subsidyAnnualYield;
    }

    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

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
