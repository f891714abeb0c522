/*
 * Holds everything one purchase step needs in one object: the buy and pay amounts, an order or
 * freeze id, the chosen coupon, the bank card and its limits, deduction and balance figures,
 * product and brand text, and extra agreements. It extends BaseObservable and most getters carry
 * @Bindable, so a data-binding layout can read the fields through generated BR ids. Being
 * Serializable, the whole object can be put into an Intent or Bundle as one extra. No value is
 * computed here; each setter stores its argument as given, so whoever fills the object must keep
 * related amounts consistent.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductBuyNextModel extends BaseObservable implements Serializable{

    /**
     * Keep this value unchanged while serialized copies may exist; a different value makes Java
     * reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = -3729994674649216065L;

    private Integer freezeOrderId;//快速购买的冻结Id
    private BigDecimal buyMoney;//购买金额
    /**
     * payMoney is stored independently of buyMoney, couponNominalValue and dyCoinDeducMoney; this
     * class never recomputes it when any of those change.
     */
    private BigDecimal payMoney;//实际支付金额


    private Integer orderId;//预约单号
    /**
     * Wrapper types such as Byte and Integer stay null until set, and unboxing a null into byte or
     * int throws NullPointerException.
     */
    private Byte productType;//产品 类型

    private Integer cid;//优惠券id

    private Byte ctype;//优惠券类型

    private BigDecimal couponNominalValue;//优惠券面值

    /*****以下是银行卡相关********/
    private Integer bankCardId;//银行卡Id
    private String bankCodeTail;//银行卡尾号
    private String bankIcon;//银行图标
    private String bankName;//银行名称
    /**
     * dayQuota and onceQuota are kept as text, while onceQuotaDecimal holds a numeric limit; no
     * code here keeps onceQuota and onceQuotaDecimal in agreement.
     */
    private String dayQuota;//每日限额
    private String onceQuota;//每次限额
    private BigDecimal onceQuotaDecimal;

    /**
     * The four deduction figures are independent fields; no code here caps dyCoinMoney at
     * maxDyCoinCanUse or at dyCoinAvaBalance.
     */
    private BigDecimal dyCoinAvaBalance;//抵扣金账户可用金额
    private BigDecimal dyCoinMoney;//使用的抵扣金额
    private BigDecimal maxDyCoinCanUse;//最大可用抵扣金
    private BigDecimal dyCoinDeducMoney;//抵扣金实际抵扣

    private BigDecimal avaBalance;//零钱可用余额
    private BigDecimal yecAvaBalance;//活期余额账户可用金额
    private BigDecimal yecCanUseAvaBalance;//活期余额账户可用总额

    private String shortTitle;//产品short title

    private String brandName;//公司名
    private String brandLogoUrl;//公司logo

    /**
     * The list only serializes when the runtime list and its Agreement elements are Serializable;
     * otherwise writing this object throws NotSerializableException.
     */
    private List<Agreement> agreementList; //更多协议
    private String addInterestDesc; //加息描述
    private Integer globalType; //分类

    @Bindable
    public Integer getFreezeOrderId() {
        return freezeOrderId;
    }

    public void setFreezeOrderId(Integer freezeOrderId) {
        this.freezeOrderId = freezeOrderId;
    }

    @Bindable
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    @Bindable
    public Byte getProductType() {
        return productType;
    }

    public void setProductType(Byte productType) {
        this.productType = productType;
    }

    @Bindable
    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    @Bindable
    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    @Bindable
    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    @Bindable
    public Byte getCtype() {
        return ctype;
    }

    public void setCtype(Byte ctype) {
        this.ctype = ctype;
    }

    @Bindable
    public BigDecimal getCouponNominalValue() {
        return couponNominalValue;
    }

    public void setCouponNominalValue(BigDecimal couponNominalValue) {
        this.couponNominalValue = couponNominalValue;
    }

    @Bindable
    public BigDecimal getDyCoinAvaBalance() {
        return dyCoinAvaBalance;
    }

    public void setDyCoinAvaBalance(BigDecimal dyCoinAvaBalance) {
        this.dyCoinAvaBalance = dyCoinAvaBalance;
    }

    @Bindable
    public BigDecimal getDyCoinMoney() {
        return dyCoinMoney;
    }

    public void setDyCoinMoney(BigDecimal dyCoinMoney) {
        this.dyCoinMoney = dyCoinMoney;
    }

    @Bindable
    public BigDecimal getMaxDyCoinCanUse() {
        return maxDyCoinCanUse;
    }

    public void setMaxDyCoinCanUse(BigDecimal maxDyCoinCanUse) {
        this.maxDyCoinCanUse = maxDyCoinCanUse;
    }

    @Bindable
    public BigDecimal getDyCoinDeducMoney() {
        return dyCoinDeducMoney;
    }

    public void setDyCoinDeducMoney(BigDecimal dyCoinDeducMoney) {
        this.dyCoinDeducMoney = dyCoinDeducMoney;
    }
    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public BigDecimal getYecAvaBalance() {
        return yecAvaBalance;
    }

    public void setYecAvaBalance(BigDecimal yecAvaBalance) {
        this.yecAvaBalance = yecAvaBalance;
    }

    @Bindable
    public BigDecimal getYecCanUseAvaBalance() {
        return yecCanUseAvaBalance;
    }

    public void setYecCanUseAvaBalance(BigDecimal yecCanUseAvaBalance) {
        this.yecCanUseAvaBalance = yecCanUseAvaBalance;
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
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    @Bindable
    public String getBankCodeTail() {
        return bankCodeTail;
    }

    public void setBankCodeTail(String bankCodeTail) {
        this.bankCodeTail = bankCodeTail;
    }

    @Bindable
    public String getDayQuota() {
        return dayQuota;
    }

    public void setDayQuota(String dayQuota) {
        this.dayQuota = dayQuota;
    }

    @Bindable
    public String getOnceQuota() {
        return onceQuota;
    }

    public void setOnceQuota(String onceQuota) {
        this.onceQuota = onceQuota;
    }

    /**
     * Compare this limit against amounts with compareTo, since BigDecimal.equals also compares
     * scale and treats 500.0 and 500.00 as different.
     */
    @Bindable
    public BigDecimal getOnceQuotaDecimal() {
        return onceQuotaDecimal;
    }

    public void setOnceQuotaDecimal(BigDecimal onceQuotaDecimal) {
        this.onceQuotaDecimal = onceQuotaDecimal;
    }

    @Bindable
    public Integer getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(Integer bankCardId) {
        this.bankCardId = bankCardId;
    }

    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAgreementList.
     */
    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }

    public String getAddInterestDesc() {
        return addInterestDesc;
    }

    public void setAddInterestDesc(String addInterestDesc) {
        this.addInterestDesc = addInterestDesc;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }
}
