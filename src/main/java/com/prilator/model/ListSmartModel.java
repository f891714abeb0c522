/*
 * Holds one product entry as plain fields for Android data binding and Java serialization, with no
 * logic of its own. Values go in only through the setters and come out through the getters.
 * Nothing is computed, checked or kept in step between fields. Every getter except getProgressTip
 * is marked @Bindable so layouts can bind to it, but no setter raises a change event, so a bound
 * view shows a new value only when its binding is evaluated again. Wrapper-typed fields start as
 * null and the single int field starts as 0.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * BaseObservable supplies the observer registry that data binding uses. BaseObservable itself is
 * not Serializable, so its listeners are never written to the stream, and a copy read back starts
 * with no observers.
 */
public class ListSmartModel extends BaseObservable implements Serializable {

    /**
     * Pinned so the stream version does not shift when the class is recompiled. Changing this
     * number makes previously serialized instances fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = -4716308878469426145L;
    private Integer id;
    private String name;
    /**
     * Byte fields such as this one stay null until set. Unboxing one into a byte, for example in a
     * switch or in a comparison with a literal, throws NullPointerException for an entry that
     * never received a value.
     */
    private Byte type;
    /**
     * BigDecimal keeps the exact decimal, but equals also compares scale: 8.0 and 8.00 are unequal
     * by equals, while compareTo returns 0 for them. Numeric checks on these amounts therefore
     * need compareTo.
     */
    private BigDecimal expAnnuaYield;
    private Integer cycleDay;
    private BigDecimal minMoney;
    /**
     * 产品定位
     */
    private Byte isCapitalProduct;
    /**
     * 操作标记
     */
    private Byte operationalAnnotation;
    /**
     * 推荐指数
     */
    private BigDecimal rating;
    /**
     * 投资进度
     */
    private BigDecimal rateProgress;

    /**
     * 商品状态
     */
    private Byte status;
    /**
     * Declared Integer here, while the field of the same name in NetProduct is a Byte, so copying
     * between the two models needs an explicit conversion.
     */
    private Integer iscash;
    /**
     * 描述
     */
    private String jpPageDesc;
    /**
     * 标签1
     */
    private String tag1;
    /**
     * 标签2
     */
    private String tag2;

    /**
     * 锁定期
     */
    private Integer lockDay;

    /**
     * 周期数
     */
    private Integer maxCycle;
    /**
     * 收益追加
     */
    private String yieldAppend;
    /**
     * 满标时间
     */
    private String snappingTime;

    /**
     * 循环
     */
    private int isCycle;

    /**
     * Stored on its own; it is not derived from cycleDay, maxCycle or lockDay, and setting any of
     * those leaves it unchanged.
     */
    private Integer increasePeriods;

    /**
     * 增息率Begin
     */
    private Byte isYieldIncrease;
    /**
     * These three amounts and the Byte flag just above sit side by side with no rule linking them.
     * Nothing here checks that a start value stays at or below the maximum, or that the flag
     * agrees with the amounts.
     */
    private BigDecimal increaseStartAnnualYield;
    private BigDecimal increaseAnnualYield;
    private BigDecimal maxIncreaseAnnualYield;
    /**
     * 增息率End
     */

    /**
     * 补贴年利率Begin
     */
    private BigDecimal beforeSubsidyAnnualYield;
    /**
     * No total is formed from this and beforeSubsidyAnnualYield or expAnnuaYield. A caller that
     * wants 6.5 plus 1.5 must call BigDecimal.add itself to get 8.0, because reading one field
     * never includes the other.
     */
    private BigDecimal subsidyAnnualYield;
    private Integer subsidyDay;
    private String subsidyDesc;
    /**
     * 补贴年利率End
     */

    private String activityTag;

    private String progressTip;

    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Bindable
    public BigDecimal getExpAnnuaYield() {
        return expAnnuaYield;
    }

    public void setExpAnnuaYield(BigDecimal expAnnuaYield) {
        this.expAnnuaYield = expAnnuaYield;
    }

    @Bindable
    public Byte getIsYieldIncrease() {
        return isYieldIncrease;
    }

    public void setIsYieldIncrease(Byte isYieldIncrease) {
        this.isYieldIncrease = isYieldIncrease;
    }

    @Bindable
    public Integer getIncreasePeriods() {
        return increasePeriods;
    }

    public void setIncreasePeriods(Integer increasePeriods) {
        this.increasePeriods = increasePeriods;
    }

    @Bindable
    public BigDecimal getIncreaseStartAnnualYield() {
        return increaseStartAnnualYield;
    }

    public void setIncreaseStartAnnualYield(BigDecimal increaseStartAnnualYield) {
        this.increaseStartAnnualYield = increaseStartAnnualYield;
    }

    @Bindable
    public BigDecimal getIncreaseAnnualYield() {
        return increaseAnnualYield;
    }

    public void setIncreaseAnnualYield(BigDecimal increaseAnnualYield) {
        this.increaseAnnualYield = increaseAnnualYield;
    }

    @Bindable
    public BigDecimal getMaxIncreaseAnnualYield() {
        return maxIncreaseAnnualYield;
    }

    public void setMaxIncreaseAnnualYield(BigDecimal maxIncreaseAnnualYield) {
        this.maxIncreaseAnnualYield = maxIncreaseAnnualYield;
    }

    /**
     * Returns a primitive int, so an entry that never received this value reads as 0, and that
     * cannot be told apart from an explicit 0.
     */
    @Bindable
    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    @Bindable
    public Integer getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    @Bindable
    public Integer getMaxCycle() {
        return maxCycle;
    }

    public void setMaxCycle(Integer maxCycle) {
        this.maxCycle = maxCycle;
    }

    @Bindable
    public Integer getLockDay() {
        return lockDay;
    }

    public void setLockDay(Integer lockDay) {
        this.lockDay = lockDay;
    }

    @Bindable
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    @Bindable
    public Byte getIsCapitalProduct() {
        return isCapitalProduct;
    }

    public void setIsCapitalProduct(Byte isCapitalProduct) {
        this.isCapitalProduct = isCapitalProduct;
    }

    @Bindable
    public Byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(Byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    @Bindable
    public BigDecimal getRating() {
        return rating;
    }

    public void setRating(BigDecimal rating) {
        this.rating = rating;
    }

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    @Bindable
    public String getJpPageDesc() {
        return jpPageDesc;
    }

    public void setJpPageDesc(String jpPageDesc) {
        this.jpPageDesc = jpPageDesc;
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
    public BigDecimal getRateProgress() {
        return rateProgress;
    }

    public void setRateProgress(BigDecimal rateProgress) {
        this.rateProgress = rateProgress;
    }

    @Bindable
    public Integer getIscash() {
        return iscash;
    }

    public void setIscash(Integer iscash) {
        this.iscash = iscash;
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

    /**
     * The text is stored exactly as given, with no parsing or format check.
     */
    @Bindable
    public String getSnappingTime() {
        return snappingTime;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    public String getProgressTip() {
        return progressTip;
    }

    public void setProgressTip(String progressTip) {
        this.progressTip = progressTip;
    }
}
