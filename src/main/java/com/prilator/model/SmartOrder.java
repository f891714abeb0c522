/*
 * Carries the full detail of one order as a mutable bean that Android data binding can read and
 * Java serialization can write. Each field has a getter and a setter; nearly all getters carry
 * @Bindable, which makes the data-binding compiler generate a BR id per property for layouts to
 * use. Every setter only assigns its field and raises no property-change notification, so a bound
 * view shows a new value only after a notify call made elsewhere or a fresh bind. getProductType
 * is the one getter that changes what it returns.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so writing an order fails with
 * NotSerializableException if agreementList, any Agreement in it or noticeModel holds an object
 * that is not serializable; null values are written without trouble.
 */
public class SmartOrder extends BaseObservable implements Serializable {

    /**
     * Declared explicitly so the stream identity does not shift when fields are added or removed;
     * giving it a new number makes deserializing earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7563392302283905495L;

    private Integer orderId;
    private Integer productId;
    /**
     * Boxed so a missing value stays null in the field, even though getProductType hands callers a
     * primitive byte.
     */
    private Byte productType;
    private Integer globalType;
    private String productName;
    private String expAnnualYield;
    /**
     * Boxed, so getTerm can return null; callers that unbox it into an int must check for null
     * first.
     */
    private Integer term;
    private String termType;
    /**
     * Primitive byte: an order whose status was never set reads as 0, indistinguishable from a
     * real status of 0.
     */
    private byte orderStatus;
    private String orderNumber;
    /**
     * buyMoney, nominalValue and the three pay amounts below are stored independently; nothing in
     * this class computes or checks any relation between them.
     */
    private BigDecimal buyMoney;
    private BigDecimal nominalValue;
    private Byte couponType;
    private BigDecimal balancePayAmount;
    private BigDecimal yecBalancePayAmount;
    private BigDecimal realPayAmount;
    /**
     * All dates and times in this class are plain Strings, so no format check or ordering happens
     * here; comparing buyCompTime with earnOriginTime, for instance, needs parsing by the caller.
     */
    private String buyCompTime;
    private String earnOriginTime;
    private String cashTime;
    private String backMoneyTime;
    private Byte isRemind;
    private String appointTime;
    private String redeemDate;
    private BigDecimal redeemPrincipal;
    private BigDecimal redeemEarnings;
    private BigDecimal cashEarnings;
    private BigDecimal cashPrincipal;
    private BigDecimal comingEarnings;
    private String advanceCashTimes;
    private BigDecimal fee;
    private String agreementTitle;
    private Byte appointStatus;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter returns that same
     * list, so a change made through either side shows up in this order.
     */
    private List<Agreement> agreementList;
    private Byte isShowCycleList;
    /**
     * Primitive int that reads 0 when unset, while the isShowCycleList flag above it is a Byte
     * that reads null.
     */
    private int isCycle;
    private String assetUrl;
    private String ruleUrl;
    private Byte callType;
    private BigDecimal yieldAppendEarnings;   //加息已收益
    private String yieldAppendDesc;        //加息说明
    private BigDecimal principalEarnings;   //本金已收益
    private String subsidyYieldDesc;  //预发收益说明
    private BigDecimal subsidyEarnings;//预发已收收益
    private String subsidyDesc;//补贴利率说明
    /**
     * Both subsidy yields are BigDecimal while expAnnualYield is a String, so comparing them needs
     * expAnnualYield parsed first.
     */
    private BigDecimal beforeSubsidyAnnualYield;//补贴前年化
    private BigDecimal subsidyAnnualYield; //补贴后年化
    private Integer subsidyDay; //补贴天数

    private String cycleNumDesc;    //周转金说明
    private String appointDesc;

    private String extraKey; //多活动key
    private String extraValue; //多活动value

    /**
     * Nested object kept by reference; serializing the order also serializes whatever this points
     * to.
     */
    private NoticeModel noticeModel;

    private String matchSuccessUrl;

    private Byte isSingleTarget;      //是否单标
    private String expMaturityTime; //到期时间
    private String productDetailUrl; //单标产品详情
    private Integer maxCycle;           //智投可循环最大期数
    private Integer maxInvestment;     //范围投最大期数

    private int isBtBank;

    @Bindable
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    @Bindable
    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Unboxes behind a null guard: when productType is null, because the setter got null or was
     * never called, this returns (byte) 0 instead of throwing NullPointerException from
     * auto-unboxing; a stored 3 returns 3. An unset type therefore cannot be told apart from a
     * real 0.
     */
    @Bindable
    public byte getProductType() {
        return productType == null ? (byte) 0 : productType;
    }

    /**
     * Accepts null and keeps it; only the getter masks it as 0.
     */
    public void setProductType(Byte productType) {
        this.productType = productType;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returned as the raw String, so any formatting such as a percent sign is whatever the setter
     * was given.
     */
    @Bindable
    public String getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(String expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    @Bindable
    public Integer getTerm() {
        return term;
    }

    /**
     * Stores null as given, so setTerm(null) after a real value makes getTerm return null again.
     */
    public void setTerm(Integer term) {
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
    public byte getOrderStatus() {
        return orderStatus;
    }

    /**
     * Takes a primitive, so the status cannot be cleared back to unset; writing 0 is the nearest
     * equivalent.
     */
    public void setOrderStatus(byte orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Bindable
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets no caller alter this
     * order's amount.
     */
    @Bindable
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    @Bindable
    public BigDecimal getNominalValue() {
        return nominalValue;
    }

    public void setNominalValue(BigDecimal nominalValue) {
        this.nominalValue = nominalValue;
    }

    @Bindable
    public Byte getCouponType() {
        return couponType;
    }

    public void setCouponType(Byte couponType) {
        this.couponType = couponType;
    }

    @Bindable
    public BigDecimal getBalancePayAmount() {
        return balancePayAmount;
    }

    public void setBalancePayAmount(BigDecimal balancePayAmount) {
        this.balancePayAmount = balancePayAmount;
    }

    @Bindable
    public BigDecimal getYecBalancePayAmount() {
        return yecBalancePayAmount;
    }

    public void setYecBalancePayAmount(BigDecimal yecBalancePayAmount) {
        this.yecBalancePayAmount = yecBalancePayAmount;
    }

    @Bindable
    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    @Bindable
    public String getBuyCompTime() {
        return buyCompTime;
    }

    public void setBuyCompTime(String buyCompTime) {
        this.buyCompTime = buyCompTime;
    }

    @Bindable
    public String getEarnOriginTime() {
        return earnOriginTime;
    }

    public void setEarnOriginTime(String earnOriginTime) {
        this.earnOriginTime = earnOriginTime;
    }

    @Bindable
    public String getCashTime() {
        return cashTime;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    @Bindable
    public String getBackMoneyTime() {
        return backMoneyTime;
    }

    public void setBackMoneyTime(String backMoneyTime) {
        this.backMoneyTime = backMoneyTime;
    }

    /**
     * Returns the boxed Byte unchanged, so an absent flag reaches callers as null.
     */
    @Bindable
    public Byte getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(Byte isRemind) {
        this.isRemind = isRemind;
    }

    @Bindable
    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    @Bindable
    public String getRedeemDate() {
        return redeemDate;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    @Bindable
    public BigDecimal getRedeemPrincipal() {
        return redeemPrincipal;
    }

    public void setRedeemPrincipal(BigDecimal redeemPrincipal) {
        this.redeemPrincipal = redeemPrincipal;
    }

    @Bindable
    public BigDecimal getRedeemEarnings() {
        return redeemEarnings;
    }

    public void setRedeemEarnings(BigDecimal redeemEarnings) {
        this.redeemEarnings = redeemEarnings;
    }

    @Bindable
    public BigDecimal getCashEarnings() {
        return cashEarnings;
    }

    public void setCashEarnings(BigDecimal cashEarnings) {
        this.cashEarnings = cashEarnings;
    }

    @Bindable
    public BigDecimal getCashPrincipal() {
        return cashPrincipal;
    }

    public void setCashPrincipal(BigDecimal cashPrincipal) {
        this.cashPrincipal = cashPrincipal;
    }

    @Bindable
    public BigDecimal getComingEarnings() {
        return comingEarnings;
    }

    public void setComingEarnings(BigDecimal comingEarnings) {
        this.comingEarnings = comingEarnings;
    }

    @Bindable
    public BigDecimal getFee() {
        return fee;
    }

    public void setFee(BigDecimal fee) {
        this.fee = fee;
    }

    @Bindable
    public String getAdvanceCashTimes() {
        return advanceCashTimes;
    }

    public void setAdvanceCashTimes(String advanceCashTimes) {
        this.advanceCashTimes = advanceCashTimes;
    }

    @Bindable
    public String getAgreementTitle() {
        return agreementTitle;
    }

    public void setAgreementTitle(String agreementTitle) {
        this.agreementTitle = agreementTitle;
    }

    @Bindable
    public Byte getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(Byte appointStatus) {
        this.appointStatus = appointStatus;
    }

    /**
     * May return null when no list was set; callers iterating it need a null check rather than
     * assuming an empty list.
     */
    @Bindable
    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }

    @Bindable
    public Byte getIsShowCycleList() {
        return isShowCycleList;
    }

    public void setIsShowCycleList(Byte isShowCycleList) {
        this.isShowCycleList = isShowCycleList;
    }

    /**
     * Never returns null, unlike Byte flags such as getIsShowCycleList and getIsRemind.
     */
    @Bindable
    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    @Bindable
    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    @Bindable
    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    @Bindable
    public Byte getCallType() {
        return callType;
    }

    public void setCallType(Byte callType) {
        this.callType = callType;
    }

    @Bindable
    public String getYieldAppendDesc() {
        return yieldAppendDesc;
    }

    public void setYieldAppendDesc(String yieldAppendDesc) {
        this.yieldAppendDesc = yieldAppendDesc;
    }

    @Bindable
    public BigDecimal getPrincipalEarnings() {
        return principalEarnings;
    }

    public void setPrincipalEarnings(BigDecimal principalEarnings) {
        this.principalEarnings = principalEarnings;
    }

    @Bindable
    public BigDecimal getYieldAppendEarnings() {
        return yieldAppendEarnings;
    }

    public void setYieldAppendEarnings(BigDecimal yieldAppendEarnings) {
        this.yieldAppendEarnings = yieldAppendEarnings;
    }

    @Bindable
    public String getSubsidyYieldDesc() {
        return subsidyYieldDesc;
    }

    public void setSubsidyYieldDesc(String subsidyYieldDesc) {
        this.subsidyYieldDesc = subsidyYieldDesc;
    }

    @Bindable
    public BigDecimal getSubsidyEarnings() {
        return subsidyEarnings;
    }

    public void setSubsidyEarnings(BigDecimal subsidyEarnings) {
        this.subsidyEarnings = subsidyEarnings;
    }

    @Bindable
    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    /**
     * Returned as stored; no comparison with subsidyAnnualYield or with expAnnualYield is made in
     * this class.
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
     * May return null; unboxing it to an int without a check throws.
     */
    @Bindable
    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    @Bindable
    public String getCycleNumDesc() {
        return cycleNumDesc;
    }

    public void setCycleNumDesc(String cycleNumDesc) {
        this.cycleNumDesc = cycleNumDesc;
    }

    @Bindable
    public String getAppointDesc() {
        return appointDesc;
    }

    public void setAppointDesc(String appointDesc) {
        this.appointDesc = appointDesc;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setExtraKey(String extraKey) {
        this.extraKey = extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public NoticeModel getNoticeModel() {
        return noticeModel;
    }

    public void setNoticeModel(NoticeModel noticeModel) {
        this.noticeModel = noticeModel;
    }

    public String getMatchSuccessUrl() {
        return matchSuccessUrl;
    }

    public void setMatchSuccessUrl(String matchSuccessUrl) {
        this.matchSuccessUrl = matchSuccessUrl;
    }

    /**
     * Byte flag that is null until set, so check for null before unboxing it.
     */
    @Bindable
    public Byte getIsSingleTarget() {
        return isSingleTarget;
    }

    public void setIsSingleTarget(Byte isSingleTarget) {
        this.isSingleTarget = isSingleTarget;
    }

    @Bindable
    public String getExpMaturityTime() {
        return expMaturityTime;
    }

    public void setExpMaturityTime(String expMaturityTime) {
        this.expMaturityTime = expMaturityTime;
    }

    @Bindable
    public String getProductDetailUrl() {
        return productDetailUrl;
    }

    public void setProductDetailUrl(String productDetailUrl) {
        this.productDetailUrl = productDetailUrl;
    }

    /**
     * maxCycle and maxInvestment are boxed and default to null; no bound check or ordering between
     * them is applied here.
     */
    @Bindable
    public Integer getMaxCycle() {
        return maxCycle;
    }

    public void setMaxCycle(Integer maxCycle) {
        this.maxCycle = maxCycle;
    }

    @Bindable
    public Integer getMaxInvestment() {
        return maxInvestment;
    }

    public void setMaxInvestment(Integer maxInvestment) {
        this.maxInvestment = maxInvestment;
    }

    /**
     * Primitive int, so this reads 0 until setIsBtBank is called.
     */
    @Bindable
    public int getIsBtBank() {
        return isBtBank;
    }

    public void setIsBtBank(int isBtBank) {
        this.isBtBank = isBtBank;
    }
}
