/*
 * Holds the data for one product purchase as a mutable bean that Android data binding can read.
 * Every getter except the agreement-list one carries @Bindable, and every setter only stores its
 * argument. All fields start as null, and because they are boxed or reference types any of them
 * may stay null if never set, so callers and bound expressions must allow for it. The class is
 * also Serializable, so a whole instance, including its list of Agreement objects, can be written
 * out and read back as one object. No method depends on another, and no call order is needed.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

//产品购买实体
public class BuyProductModel extends BaseObservable implements Serializable{

    /**
     * Fixed stream version id: keep it for compatible field edits so previously serialized
     * instances still read back. Only fields declared in this class are written, because
     * BaseObservable is not Serializable; on read, its no-arg constructor runs and registered
     * callbacks start empty.
     */
    private static final long serialVersionUID = 3259542433791381317L;

    /**
     * Boxed Integer rather than int, so an unset id reads as null instead of 0; unboxing it into
     * an int throws NullPointerException.
     */
    private Integer id;
    private Integer globalType;
    private String title;
    private String shortTitle;
    //产品品牌名称
    private String brandName;
    //产品品牌LOGO
    private String brandLogoUrl;
    /**
     * Yields and amounts use BigDecimal to keep decimal digits exact. Compare them with compareTo,
     * because equals also checks scale: new BigDecimal("1.0").equals(new BigDecimal("1.00")) is
     * false, while compareTo returns 0.
     */
    private BigDecimal expAnnualYield;
    private BigDecimal maxAnnualYield;

    /**
     * term is a number and termType a separate string; the pair is stored as given, and nothing
     * here converts term into any unit.
     */
    private Integer term;
    private String termType;
    /**
     * These Byte flags stay null until set, so a test such as type == 1 unboxes and throws
     * NullPointerException on null. Byte.valueOf((byte) 1).equals(type) instead yields false for
     * null.
     */
    private Byte type;
    private Byte seckill;
    private Byte isNovice;
    //产品状态
    private Byte status;
    private BigDecimal surplusMoney;

    private BigDecimal startScale;
    private BigDecimal minMoney;
    private BigDecimal addMoney;
    private BigDecimal productAnnualYield;
    private BigDecimal addAnnualYield;

    /**
     * cid, ctype and couponNominalValue are set and read independently; nothing in this class
     * keeps them consistent with one another.
     */
    private Integer cid;
    private Integer ctype;
    private BigDecimal couponNominalValue;
    private Integer subsidyDay;

    private String entrustSubUrl;

    /**
     * Balance amounts are stored side by side with no relation enforced, so any ordering among
     * them holds only if whoever sets them ensures it.
     */
    private BigDecimal avaBalance;
    private BigDecimal yecAvaBalance;
    private BigDecimal scoreAvaBalance;
    private BigDecimal yecCanUseAvaBalance;

    private BigDecimal userMaxMoney;//单用户最大购买金额
    private String productOperationalDesc;

    private String subsidyDesc;//贴息文案
    private BigDecimal beforeSubsidyAnnualYield;
    private BigDecimal subsidyAnnualYield;

    /**
     * Serializing this model succeeds only if the List instance assigned here and each Agreement
     * in it are serializable, because List itself does not extend Serializable.
     */
    private List<Agreement> agreementList;

    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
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
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Bindable
    public Byte getSeckill() {
        return seckill;
    }

    public void setSeckill(Byte seckill) {
        this.seckill = seckill;
    }

    @Bindable
    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    @Bindable
    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    @Bindable
    public BigDecimal getStartScale() {
        return startScale;
    }

    public void setStartScale(BigDecimal startScale) {
        this.startScale = startScale;
    }

    @Bindable
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    @Bindable
    public BigDecimal getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(BigDecimal addMoney) {
        this.addMoney = addMoney;
    }

    @Bindable
    public BigDecimal getProductAnnualYield() {
        return productAnnualYield;
    }

    public void setProductAnnualYield(BigDecimal productAnnualYield) {
        this.productAnnualYield = productAnnualYield;
    }

    @Bindable
    public BigDecimal getAddAnnualYield() {
        return addAnnualYield;
    }

    public void setAddAnnualYield(BigDecimal addAnnualYield) {
        this.addAnnualYield = addAnnualYield;
    }

    @Bindable
    public Integer getCid() {
        return cid;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    @Bindable
    public Integer getCtype() {
        return ctype;
    }

    public void setCtype(Integer ctype) {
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
    public String getEntrustSubUrl() {
        return entrustSubUrl;
    }

    public void setEntrustSubUrl(String entrustSubUrl) {
        this.entrustSubUrl = entrustSubUrl;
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
    public BigDecimal getScoreAvaBalance() {
        return scoreAvaBalance;
    }

    public void setScoreAvaBalance(BigDecimal scoreAvaBalance) {
        this.scoreAvaBalance = scoreAvaBalance;
    }

    @Bindable
    public BigDecimal getYecCanUseAvaBalance() {
        return yecCanUseAvaBalance;
    }

    public void setYecCanUseAvaBalance(BigDecimal yecCanUseAvaBalance) {
        this.yecCanUseAvaBalance = yecCanUseAvaBalance;
    }

    @Bindable
    public BigDecimal getUserMaxMoney() {
        return userMaxMoney;
    }

    public void setUserMaxMoney(BigDecimal userMaxMoney) {
        this.userMaxMoney = userMaxMoney;
    }

    @Bindable
    public String getProductOperationalDesc() {
        return productOperationalDesc;
    }

    public void setProductOperationalDesc(String productOperationalDesc) {
        this.productOperationalDesc = productOperationalDesc;
    }

    @Bindable
    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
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

    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through here; passing null leaves the field null.
     */
    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }
}
