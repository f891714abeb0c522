/*
 * Carries the data for one purchase: the product, the amounts to buy and to pay, the user's
 * balances, the chosen coupon, the payment bank card and its limits, a recharge order id, an
 * interest-coupon note and the agreement list. It is a plain Serializable holder whose getters and
 * setters read and assign fields directly, with no validation or derived values. It does not
 * extend BaseObservable, so it raises no data-binding change events.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SmartProductBuyNextModel implements Serializable {
    /**
     * Fixes the serialized form, so a stream written under a different value fails with
     * InvalidClassException. Serialization also needs the agreementList implementation and each
     * Agreement element to be serializable.
     */
    private static final long serialVersionUID = 2516546539806482519L;

    private List<Agreement> agreementList;

    private Integer id;

    /**
     * Primitive byte, so it is 0 when never set and can never be null.
     */
    private byte type;

    /**
     * 标的类型
     */
    private Integer globalType;

    /**
     * 名称
     */
    private String name;

    /**
     * 购买金额
     */
    private BigDecimal buyMoney;


    /**
     * Nothing here derives payMoney from buyMoney or couponNominalValue, so each is set on its own
     * by whoever fills the model.
     */
    private BigDecimal payMoney;

    /**
     * 可用余额
     */
    private BigDecimal avaBalance;


    /**
     * Held separately from avaBalance; setting either value leaves the other unchanged.
     */
    private BigDecimal yecAvaBalance;


    private BigDecimal yecCanUseAvaBalance;

    /**
     * 优惠券id
     */
    private Integer couponId;

    /**
     * 优惠券类型
     */
    private Byte couponType;

    /**
     * 代金券面值
     */
    private BigDecimal couponNominalValue;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行图标url
     */
    private String bankIcon;

    /**
     * 银行卡尾号
     */
    private String bankCodeTail;

    /**
     * 每日限额
     */
    private String dayQuota;

    /**
     * 单笔限额
     */
    private String onceQuota;

    /**
     * 单笔限额
     */
    private BigDecimal onceQuotaDecimal;

    /**
     * 银行卡id
     */
    private Integer bankCardId;

    /**
     * 充值订单id
     */
    private Integer orderId;

    /**
     * 加息券提示文案，购买加息券项目时，获取
     **/
    private String addInterestDesc;

    /**
     * Returns the stored list reference rather than a copy, so a caller's edits change this
     * model's list; it is null until set.
     */
    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    public BigDecimal getYecAvaBalance() {
        return yecAvaBalance;
    }

    public void setYecAvaBalance(BigDecimal yecAvaBalance) {
        this.yecAvaBalance = yecAvaBalance;
    }

    public BigDecimal getYecCanUseAvaBalance() {
        return yecCanUseAvaBalance;
    }

    public void setYecCanUseAvaBalance(BigDecimal yecCanUseAvaBalance) {
        this.yecCanUseAvaBalance = yecCanUseAvaBalance;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Byte getCouponType() {
        return couponType;
    }

    public void setCouponType(Byte couponType) {
        this.couponType = couponType;
    }

    public BigDecimal getCouponNominalValue() {
        return couponNominalValue;
    }

    public void setCouponNominalValue(BigDecimal couponNominalValue) {
        this.couponNominalValue = couponNominalValue;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankCodeTail() {
        return bankCodeTail;
    }

    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    /**
     * The text limit and onceQuotaDecimal are separate fields, and setting one never updates the
     * other. Code that changes the limit must set both to keep them in agreement.
     */
    public String getOnceQuota() {
        return onceQuota;
    }

    public void setOnceQuota(String onceQuota) {
        this.onceQuota = onceQuota;
    }

    /**
     * Test an amount against this limit with compareTo: a 5000.00 purchase against a 5000 limit
     * gives 0 with compareTo but false with equals.
     */
    public BigDecimal getOnceQuotaDecimal() {
        return onceQuotaDecimal;
    }

    public void setOnceQuotaDecimal(BigDecimal onceQuotaDecimal) {
        this.onceQuotaDecimal = onceQuotaDecimal;
    }

    public Integer getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(Integer bankCardId) {
        this.bankCardId = bankCardId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getAddInterestDesc() {
        return addInterestDesc;
    }

    public void setAddInterestDesc(String addInterestDesc) {
        this.addInterestDesc = addInterestDesc;
    }
}
