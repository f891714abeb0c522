/*
 * Holds the data shown on the smart-product purchase page: product identity and type, investment
 * limits, the user's balances, yield figures, an optional coupon, subsidy details and the
 * agreement list. Each field is private and reached through a getter/setter pair that reads or
 * assigns it directly. There are no checks, conversions or cross-field rules. The class extends
 * BaseObservable and implements Serializable, so one instance can be handed to data binding and
 * also written out as a serialized object.
 */
package com.prilator.model;

import android.databinding.BaseObservable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 智能理财购买页model类
 *
 */
public class SmartProductBuy extends BaseObservable implements Serializable {

    /**
     * Pins the serialized form, so a stream written under a different value fails to read with
     * InvalidClassException. BaseObservable is not Serializable, so its state, including
     * registered listeners, is never written. On reading, that state is rebuilt by
     * BaseObservable's no-argument constructor.
     */
    private static final long serialVersionUID = 4479514476150779017L;

    /**
     * id
     */
    private Integer id;

    /**
     * 类型：1表示宜盈通，2表示宜享通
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
     * 起投金额
     */
    private BigDecimal minMoney;

    /**
     * 起购金额
     */
    private BigDecimal addMoney;

    /**
     * 最高申购金额
     */
    private BigDecimal userMaxMoney;

    /**
     * 表示该用户是否为新手 0:代表该用户不是新手，3:代表该用户是新手
     */
    private Byte isNovice;

    /**
     *  0:可认购
     *	1:认购成功
     *	3售罄
     *	4即将开始
     *	5不可认购
     *	6锁定
     *	7解锁
     *	8等待加入
     */
    private Byte status;

    /**
     * 账户可用余额
     */
    private BigDecimal avaBalance;

    /**
     * 可用余额不足时可使用余额宝金额
     */
    private BigDecimal yecAvaBalance;

    /**
     * 可使用余额宝金额
     */
    private BigDecimal yecCanUseAvaBalance;

    /**
     * 可购金额
     */
    private BigDecimal canBuyMoney;

    /**
     * 期望年化收益（预期收益率）
     */
    private BigDecimal expAnnualYield;

    /**
     * 最高预期收益率
     */
    private BigDecimal maxExpAnnualYield;

    /**
     * 锁定期
     */
    private int term;

    /**
     * 优惠券id（可选)
     */
    private Integer couponId;

    /**
     * 优惠券类型 1:注册红包、2:加息券、3:代金券
     */
    private Byte couponType;

    /**
     * 代金券面值（优惠券类型为代金券时，表示面值，非代金券为-1）
     */
    private BigDecimal couponNominalValue;

    /**
     * 是否循环
     */
    private int isCycle;

    /**
     * 根据投资期限显示是否要签订借款协议，规则如下：
     * 期限小于或等于90天的：显示本息委托合同和借款合同
     * 期限小于或等于185天的：显示本息委托合同和借款秘密合同
     * 期限大于185天的：显示借款协议（wap）
     */
    private List<Agreement> agreementList;

    /**
     * 期限，宜盈通为：X天， 宜享通为：X个月
     */
    private String productOperationalDesc;

    /**
     * 补贴前预期（综合）年化(%)
     */
    private BigDecimal beforeSubsidyAnnualYield;

    /**
     * 补贴预期（综合）年化(%)
     */
    private BigDecimal subsidyAnnualYield;

    /**
     * 补贴有效期
     */
    private Integer subsidyDay;

    /**
     * 补贴文案
     */
    private String subsidyDesc;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns a primitive byte, so a value that was never set reads as 0, which is neither
     * documented type. Unlike the Integer and Byte fields here, it can never be null.
     */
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

    /**
     * May return null, and a test such as getIsNovice() == 3 unboxes it and throws
     * NullPointerException in that case, so check for null first.
     */
    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * BigDecimal equality includes scale, so 8.0 and 8.00 are not equals(). Compare yields and
     * amounts with compareTo, which returns 0 for that pair.
     */
    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public BigDecimal getMaxExpAnnualYield() {
        return maxExpAnnualYield;
    }

    public void setMaxExpAnnualYield(BigDecimal maxExpAnnualYield) {
        this.maxExpAnnualYield = maxExpAnnualYield;
    }

    /**
     * Primitive int that is 0 when never set; the period text shown to users is carried separately
     * in productOperationalDesc and is not derived from this value.
     */
    public int getTerm() {
        return term;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    /**
     * No ordering among minMoney, addMoney, userMaxMoney and canBuyMoney is enforced here, so any
     * range check on a purchase amount must be done by the caller.
     */
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    public BigDecimal getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(BigDecimal addMoney) {
        this.addMoney = addMoney;
    }

    public BigDecimal getUserMaxMoney() {
        return userMaxMoney;
    }

    public void setUserMaxMoney(BigDecimal userMaxMoney) {
        this.userMaxMoney = userMaxMoney;
    }

    /**
     * Nullable Byte, so a switch on it unboxes and throws NullPointerException when no status was
     * set.
     */
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public BigDecimal getCanBuyMoney() {
        return canBuyMoney;
    }

    public void setCanBuyMoney(BigDecimal canBuyMoney) {
        this.canBuyMoney = canBuyMoney;
    }

    /**
     * avaBalance, yecAvaBalance and yecCanUseAvaBalance are stored independently, and setting one
     * never updates the others.
     */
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

    /**
     * compareTo(BigDecimal.ONE.negate()) == 0 matches the non-voucher marker whether it arrives as
     * -1 or -1.00, which equals() would treat as different.
     */
    public BigDecimal getCouponNominalValue() {
        return couponNominalValue;
    }

    public void setCouponNominalValue(BigDecimal couponNominalValue) {
        this.couponNominalValue = couponNominalValue;
    }

    public String getProductOperationalDesc() {
        return productOperationalDesc;
    }

    public void setProductOperationalDesc(String productOperationalDesc) {
        this.productOperationalDesc = productOperationalDesc;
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

    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this model; it
     * is null until set. Serializing the model succeeds only if the list and every Agreement in it
     * are serializable.
     */
    public List<Agreement> getAgreementList() {
        return agreementList;
    }

    public void setAgreementList(List<Agreement> agreementList) {
        this.agreementList = agreementList;
    }
}
