/*
 * Holds one product's display and sales data as a data-binding model that can also be passed
 * through Java serialization. Every property except shareType has a getter marked @Bindable, so
 * the binding compiler generates a BR id for each of them and layouts can read them by name.
 * Setters only assign the field and raise no change notification, so a bound view shows a new
 * value only when its binding is re-evaluated or notified from elsewhere. Most numeric fields are
 * boxed, so each of those reads as null until it is set.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization covers only the fields declared here. BaseObservable is not Serializable, so
 * on deserialization its no-arg constructor runs and its listener registry starts empty.
 */
public class DBProductModel extends BaseObservable implements Serializable {
    /**
     * A fixed stream id. Adding fields is a compatible change, so older serialized instances still
     * load while this value stays the same. Changing it makes reading old data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -2979941120049051489L;

    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Boxed, so null means "not set". Unboxing a null into an int, for example in a comparison
     * with a literal, throws NullPointerException.
     */
    private Integer id;

    @Bindable
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    private String productName;

    @Bindable
    public String getSingleTargetName() {
        return singleTargetName;
    }

    public void setSingleTargetName(String singleTargetName) {
        this.singleTargetName = singleTargetName;
    }

    private String singleTargetName;

    @Bindable
    public String getShowProductName() {
        return showProductName;
    }

    public void setShowProductName(String showProductName) {
        this.showProductName = showProductName;
    }

    private String showProductName;

    @Bindable
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    /**
     * A Byte holds only -128 to 127, and it is null when unset. The other Byte flags below behave
     * the same way.
     */
    private Byte type;

    @Bindable
    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Primitive, unlike the Byte flags, so it can never be null and reads as 0 when it was never
     * set.
     */
    private int isCycle;

    @Bindable
    public BigDecimal getExpAnnuaYield() {
        return expAnnuaYield;
    }

    public void setExpAnnuaYield(BigDecimal expAnnuaYield) {
        this.expAnnuaYield = expAnnuaYield;
    }

    /**
     * BigDecimal keeps decimal values exact. Compare values with compareTo, because equals also
     * compares scale: 1.0 and 1.00 are not equal under equals.
     */
    private BigDecimal expAnnuaYield;

    @Bindable
    public Integer getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    /**
     * Boxed. A null here cannot be used in arithmetic without a null check first.
     */
    private Integer cycleDay;

    @Bindable
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    private BigDecimal minMoney;

    @Bindable
    public Byte getIsCapitalProduct() {
        return isCapitalProduct;
    }

    public void setIsCapitalProduct(Byte isCapitalProduct) {
        this.isCapitalProduct = isCapitalProduct;
    }

    private Byte isCapitalProduct;

    @Bindable
    public Byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(Byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    private Byte operationalAnnotation;

    @Bindable
    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Primitive float that defaults to 0f, so an unset rating cannot be told apart from a real
     * rating of zero.
     */
    private float rating;

    @Bindable
    public List<SmartProductNoticeModel> getList() {
        return list;
    }

    public void setList(List<SmartProductNoticeModel> list) {
        // Stores the caller's reference without copying it, so later changes to that list show up
        // through getList.
        this.list = list;
    }

    /**
     * Serializing this object writes the list instance and all its elements. The runtime List and
     * every SmartProductNoticeModel in it must therefore be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private List<SmartProductNoticeModel> list;

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    private Byte status;

    @Bindable
    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    private Integer globalParentType;

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    private Integer globalType;

    @Bindable
    public String getPerAnnumTime() {
        return perAnnumTime;
    }

    public void setPerAnnumTime(String perAnnumTime) {
        this.perAnnumTime = perAnnumTime;
    }

    /**
     * Kept as a String. Nothing here parses or checks its format, so callers must do that before
     * using it as a time.
     */
    private String perAnnumTime;

    @Bindable
    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    /**
     * Another exact decimal amount; the same compareTo rule applies as for expAnnuaYield.
     */
    private BigDecimal surplusMoney;

    @Bindable
    public String getJpPageDesc() {
        return jpPageDesc;
    }

    public void setJpPageDesc(String jpPageDesc) {
        this.jpPageDesc = jpPageDesc;
    }

    private String jpPageDesc;

    @Bindable
    public String getDetailExampleDesc() {
        return detailExampleDesc;
    }

    public void setDetailExampleDesc(String detailExampleDesc) {
        this.detailExampleDesc = detailExampleDesc;
    }

    private String detailExampleDesc;

    @Bindable
    public String getDetailSellTip() {
        return detailSellTip;
    }

    public void setDetailSellTip(String detailSellTip) {
        this.detailSellTip = detailSellTip;
    }

    private String detailSellTip;

    @Bindable
    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    /**
     * isNovice and isNewbie are separate fields, each set on its own; nothing here keeps them
     * consistent with each other.
     */
    private Byte isNovice;

    @Bindable
    public Byte getIsNewbie() {
        return isNewbie;
    }

    public void setIsNewbie(Byte isNewbie) {
        this.isNewbie = isNewbie;
    }

    private Byte isNewbie;

    @Bindable
    public BigDecimal getBeforeSubsidyAnnualYield() {
        return beforeSubsidyAnnualYield;
    }

    public void setBeforeSubsidyAnnualYield(BigDecimal beforeSubsidyAnnualYield) {
        this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
    }

    /**
     * Nothing links the pre-subsidy yield, the subsidy yield and expAnnuaYield. Any sum or
     * difference between them must be computed by the caller.
     */
    private BigDecimal beforeSubsidyAnnualYield;

    @Bindable
    public BigDecimal getSubsidyAnnualYield() {
        return subsidyAnnualYield;
    }

    public void setSubsidyAnnualYield(BigDecimal subsidyAnnualYield) {
        this.subsidyAnnualYield = subsidyAnnualYield;
    }

    private BigDecimal subsidyAnnualYield;

    @Bindable
    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    private Integer subsidyDay;

    @Bindable
    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    private String subsidyDesc;

    @Bindable
    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    /**
     * A String, unlike the BigDecimal amounts, so it must be parsed before any arithmetic is done
     * with it.
     */
    private String productAmount;

    @Bindable
    public BigDecimal getProductProgress() {
        return productProgress;
    }

    public void setProductProgress(BigDecimal productProgress) {
        this.productProgress = productProgress;
    }

    /**
     * BigDecimal with no range check, so values outside any expected progress range are stored as
     * given.
     */
    private BigDecimal productProgress;

    @Bindable
    public String getBackAmountDateStr() {
        return backAmountDateStr;
    }

    public void setBackAmountDateStr(String backAmountDateStr) {
        this.backAmountDateStr = backAmountDateStr;
    }

    private String backAmountDateStr;

    @Bindable
    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    private String incomeType;

    @Bindable
    public List<ClickableLineModel> getCentralList() {
        return centralList;
    }

    public void setCentralList(List<ClickableLineModel> centralList) {
        this.centralList = centralList;
    }

    /**
     * The same serialization rule as list applies: the list and each ClickableLineModel must be
     * Serializable at runtime.
     */
    private List<ClickableLineModel> centralList;

    @Bindable
    public Byte getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(Byte isCoupon) {
        this.isCoupon = isCoupon;
    }

    private Byte isCoupon;

    private Integer shareType;

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }
}
