/*
 * Carries one purchase record, covering amounts, payment breakdown, coupon, earnings figures and
 * dates, as a bean whose getters and setters only read or assign their own field. Like Product it
 * extends BaseObservable and marks every getter @Bindable, yet no setter raises a change
 * notification, so bound views pick up new values only on a fresh binding. It is Serializable with
 * a fixed serialVersionUID, and serializing it also writes the agreementList it holds. Every field
 * except status is boxed or an object reference and so is null until set.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 投资 类
 */

public class ProductBuy extends BaseObservable implements Serializable {
    /**
     * Pinned for the same reason as in Product: a computed id would change with any field edit and
     * make previously written instances fail to deserialize.
     */
    private static final long serialVersionUID = -4671940574456350702L;

    private Integer productId;
    private Integer globalType;
    private String name;// 产品名称
    /**
     * Boxed here but a primitive int in Product, so copying product.getTerm() in works by
     * autoboxing, while reading it back into an int throws NullPointerException if it was never
     * set.
     */
    private Integer term; // 期限
    private String termType; // 期限类型
    private BigDecimal expAnnualYield;// 年化收益
    private String backMoneyTime;
    /**
     * buyMoney and realBuyMoney are independent fields; nothing here derives one from the other or
     * from the payment amounts below, so each must be set from its own source.
     */
    private BigDecimal buyMoney;// 投资金额

    private BigDecimal realBuyMoney;
    private Byte payType;// 收益方式1,到期收益;2,月月收;3,按季收;4,按年收'
    private Byte type;// 1-投资中 2-收益中 3-回款成功
    private byte status;
    private String cashTime; // 结束日期< 这里是预计到期时间 >

    private String cashTimeNew;

    /**
     * The payment flags use 1 and 2 rather than true and false, so null is a third state;
     * Byte.valueOf((byte) 1).equals(flag) treats null as not used without throwing, while flag ==
     * 1 unboxes and throws NullPointerException.
     */
    private Byte isOnlineBuy; //是否充值,1=是,2=否
    private Byte isBalanceBuy; //是否余额支付,1=是,2=否
    /**
     * The split amounts are not checked to add up to buyMoney; balancePayAmount 300 plus
     * realPayAmount 700 against buyMoney 1000 matches only because the caller set them that way.
     */
    private BigDecimal balancePayAmount; //余额投资金额
    private Byte isCardBuy; //是否在线支付,1=是,2=否
    private BigDecimal realPayAmount; // 在线支付时,实际支付金额
    private Byte isYuecBuy; //是否余额(月息宝)支付,1=是,2=否
    private BigDecimal yecBalancePayAmount; //余额(月息宝)投资金额

    private String couponName; // 优惠劵名称， 1.返现, 2.加息, 3.抵扣, 4.收益
    /**
     * One BigDecimal holds either a cash amount or a percentage, so its meaning is known only
     * after reading couponType; formatting it without that check can show a rate as money.
     */
    private BigDecimal nominalValue; // / 优惠劵面值  ,可以是返现金额， 也可以是加息收益百分比
    private Byte couponType; //优惠券类型
    private BigDecimal useScore; // 使用积分

    private Byte isCoinBuy;        // 是否是金币购买, 1是, 2不是

    /**
     * These dates are plain strings; the class neither parses nor validates them, so a value
     * outside the yyyy-MM-dd layout passes through unchanged and fails only where a caller parses
     * it.
     */
    private String buyCompTime;    // 投资成功时间 yyyy-MM-dd
    private String earnOriginTime; // 收益起息时间 yyyy-MM-dd
    private String earnMaturityTime; // 收益到期时间 yyyy-MM-dd

    // 多次申请提前兑付
    private String earnOriginTimeNew;
    /**
     * The New date fields sit beside the original ones rather than replacing them, so both values
     * of each date can be held at once, and the class does not choose between them.
     */
    private String earnMaturityTimeNew;

    private String orderNumber;    // 购买成功后返回的订单号(流水号)
    private BigDecimal expEarningsMoney; // 预期收益
    private BigDecimal cashEarnings; // 收益
    private BigDecimal cashPrincipal; // 本金

    // 提前兑付次数
    private String advanceCashTimes;

    /**
     * Three-valued Byte that is null until set; code branching on it needs a case for null as well
     * as for 0, 1 and 2.
     */
    private Byte isPdf;							//0不是pdf, 1是wrap pdf 2是其他pdf

    private String agreementTitle;							// 电子合同模板名称
    /**
     * Part of the serialized state: writing this object serializes the list too, so the list
     * implementation and each Agreement must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private List<Agreement> agreementList;					// 电子合同模板数组，用于查看

    private String yieldAppendDesc;		// 追加收益率文字描述

    /**
     * principalEarnings, yieldAppendEarnings and subsidyEarnings are stored separately, and the
     * class never sums them into expEarningsMoney or cashEarnings.
     */
    private BigDecimal principalEarnings;	// 本金收益
    private BigDecimal yieldAppendEarnings;  // 追加收益

    private String subsidyYieldDesc;		//补贴利率文字
    private BigDecimal subsidyEarnings;	    // 补贴利息
    private Integer subsidyDay;             //补贴天数
    private String subsidyDesc;
    private BigDecimal subsidyAnnualYield;   //补贴项目在购买时的利率
    private BigDecimal beforeSubsidyAnnualYield;//原年利率


    /**
     * Returns null until setProductId runs; converting the result to a primitive int before then
     * throws NullPointerException.
     */
    @Bindable
    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Bindable
    public Integer getTerm() {
        return term;
    }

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
    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    @Bindable
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    /**
     * Stores the value as given; no check here rejects null, zero or negative amounts.
     */
    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    @Bindable
    public BigDecimal getRealBuyMoney() {
        return realBuyMoney;
    }

    public void setRealBuyMoney(BigDecimal realBuyMoney) {
        this.realBuyMoney = realBuyMoney;
    }

    @Bindable
    public Byte getPayType() {
        return payType;
    }

    public void setPayType(Byte payType) {
        this.payType = payType;
    }

    @Bindable
    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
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
    public BigDecimal getUseScore() {
        return useScore;
    }

    public void setUseScore(BigDecimal useScore) {
        this.useScore = useScore;
    }

    @Bindable
    public Byte getIsCoinBuy() {
        return isCoinBuy;
    }

    public void setIsCoinBuy(Byte isCoinBuy) {
        this.isCoinBuy = isCoinBuy;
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
    public String getEarnMaturityTime() {
        return earnMaturityTime;
    }

    public void setEarnMaturityTime(String earnMaturityTime) {
        this.earnMaturityTime = earnMaturityTime;
    }

    @Bindable
    public String getCashTime() {
        return cashTime;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    @Bindable
    public BigDecimal getExpEarningsMoney() {
        return expEarningsMoney;
    }

    public void setExpEarningsMoney(BigDecimal expEarningsMoney) {
        this.expEarningsMoney = expEarningsMoney;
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
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Bindable
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    /**
     * The only primitive getter in this class, so a new instance reports 0 here instead of null.
     */
    @Bindable
    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Bindable
    public Byte getIsOnlineBuy() {
        return isOnlineBuy;
    }

    public void setIsOnlineBuy(Byte isOnlineBuy) {
        this.isOnlineBuy = isOnlineBuy;
    }

    @Bindable
    public Byte getIsBalanceBuy() {
        return isBalanceBuy;
    }

    public void setIsBalanceBuy(Byte isBalanceBuy) {
        this.isBalanceBuy = isBalanceBuy;
    }

    @Bindable
    public BigDecimal getBalancePayAmount() {
        return balancePayAmount;
    }

    public void setBalancePayAmount(BigDecimal balancePayAmount) {
        this.balancePayAmount = balancePayAmount;
    }

    @Bindable
    public Byte getIsYuecBuy() {
        return isYuecBuy;
    }

    public void setIsYuecBuy(Byte isYuecBuy) {
        this.isYuecBuy = isYuecBuy;
    }

    @Bindable
    public BigDecimal getYecBalancePayAmount() {
        return yecBalancePayAmount;
    }

    public void setYecBalancePayAmount(BigDecimal yecBalancePayAmount) {
        this.yecBalancePayAmount = yecBalancePayAmount;
    }

    @Bindable
    public Byte getIsCardBuy() {
        return isCardBuy;
    }

    public void setIsCardBuy(Byte isCardBuy) {
        this.isCardBuy = isCardBuy;
    }

    @Bindable
    public BigDecimal getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(BigDecimal realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    @Bindable
    public String getBackMoneyTime() {
        return backMoneyTime;
    }

    public void setBackMoneyTime(String backMoneyTime) {
        this.backMoneyTime = backMoneyTime;
    }

    @Bindable
    public String getEarnOriginTimeNew() {
        return earnOriginTimeNew;
    }

    public void setEarnOriginTimeNew(String earnOriginTimeNew) {
        this.earnOriginTimeNew = earnOriginTimeNew;
    }

    @Bindable
    public String getEarnMaturityTimeNew() {
        return earnMaturityTimeNew;
    }

    public void setEarnMaturityTimeNew(String earnMaturityTimeNew) {
        this.earnMaturityTimeNew = earnMaturityTimeNew;
    }

    @Bindable
    public String getCashTimeNew() {
        return cashTimeNew;
    }

    public void setCashTimeNew(String cashTimeNew) {
        this.cashTimeNew = cashTimeNew;
    }

    @Bindable
    public String getAdvanceCashTimes() {
        return advanceCashTimes;
    }

    public void setAdvanceCashTimes(String advanceCashTimes) {
        this.advanceCashTimes = advanceCashTimes;
    }

    @Bindable
    public Byte getIsPdf() {
        return isPdf;
    }

    public void setIsPdf(Byte isPdf) {
        this.isPdf = isPdf;
    }

    @Bindable
    public String getAgreementTitle() {return agreementTitle; }

    public void setAgreementTitle(String agreementTitle) { this.agreementTitle = agreementTitle; }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's list; it is null until setAgreementList is called.
     */
    @Bindable
    public List<Agreement> getAgreementList() {return agreementList; }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list also show up here.
     */
    public void setAgreementList(List<Agreement> agreementList) { this.agreementList = agreementList; }

    @Bindable
    public String getYieldAppendDesc() {
        return yieldAppendDesc;
    }

    public void setYieldAppendDesc(String yieldAppendDesc) {this.yieldAppendDesc = yieldAppendDesc;}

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
    public String getSubsidyYieldDesc(){ return subsidyYieldDesc;}
    public void setSubsidyYieldDesc(String subsidyYieldDesc){this.subsidyYieldDesc = subsidyYieldDesc;}

    @Bindable
    public BigDecimal getSubsidyEarnings() { return subsidyEarnings; }
    public void setSubsidyEarnings(BigDecimal subsidyEarnings) {this.subsidyEarnings = subsidyEarnings; }

    /**
     * As in Product, the subsidy-related yields are stored independently; compare them with
     * compareTo, since equals treats 5.0 and 5.00 as different.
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

    @Bindable
    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    /**
     * Returns whatever text was last set, with no formatting or fallback, so an unset description
     * reaches the view as null.
     */
    @Bindable
    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

}
