/*
 * Carries an account's asset breakdown for display: total assets, available and frozen balances,
 * current-type balances, a total, four fixed-type amounts, the fixed, current and smart-investment
 * shares, a pending smart-investment amount and six further amounts. Each value is a BigDecimal
 * that is only stored and returned. No total or share is derived from the others, so they agree
 * only if whoever fills the object sets them that way. Getters are marked @Bindable, so data
 * binding generates an id for each one, but no setter calls notifyPropertyChanged.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * BaseObservable is not Serializable, so its listener registry is left out of the stream. A
 * deserialized copy therefore starts with no listeners attached.
 */
public class TreasureDetail extends BaseObservable implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable.
     * Added fields read back as null and removed ones are skipped.
     */
    private static final long serialVersionUID = -4019853804592733137L;
    /**
     * 总资产
     */
    private BigDecimal totalAssets;
    /**
     * 可用余额
     */
    private BigDecimal avaBalance;
    /**
     * 冻结资金
     */
    private BigDecimal witBalance;
    /**
     * 活期可用余额
     */
    private BigDecimal yuecunAvaBalance;
    /**
     * 活期类可用余额
     */
    private BigDecimal currentRateAccountTotalAmount;
    /**
     * 合计
     */
    private BigDecimal totalAmount;
    /**
     * 定期类资产4期
     */
    private BigDecimal amount1;
    /**
     * 定期类资产直投标
     */
    private BigDecimal amount2;
    /**
     * 定期类净值标
     */
    private BigDecimal amount3;
    /**
     * 债权转让标
     */
    private BigDecimal amount4;
    /**
     *  定期占比
     */
    private BigDecimal dingqiProportion;
    /**
     *  活期占比
     */
    private BigDecimal huoqiProportion;
    /**
     *  活期类插值
     */
    private BigDecimal yueProportion;
    /**
     *  智能投资占比
     */
    private BigDecimal zhinengProportion;

    /**
     * 智能投资待返回
     */
    private BigDecimal intellectBuy;

    /**
     * Like every field in this class, these six amounts are null until their setters run. Any
     * binding expression that formats them must therefore handle null.
     */
    private BigDecimal wenyingbao;
    private BigDecimal tianyingbao;
    private BigDecimal yinghuobao;
    private BigDecimal zhouzhouying;
    private BigDecimal banyueying;
    private BigDecimal all;

    @Bindable
    public BigDecimal getAll() {
        return all;
    }

    @Bindable
    public void setAll(BigDecimal all) {
        this.all = all;
    }

    /**
     * totalAssets is returned exactly as it was set. It is not recomputed when avaBalance,
     * witBalance or any amount field changes.
     */
    @Bindable
    public BigDecimal getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(BigDecimal totalAssets) {
        this.totalAssets = totalAssets;
    }

    @Bindable
    public BigDecimal getAvaBalance() {
        return avaBalance;
    }

    public void setAvaBalance(BigDecimal avaBalance) {
        this.avaBalance = avaBalance;
    }

    @Bindable
    public BigDecimal getWitBalance() {
        return witBalance;
    }

    public void setWitBalance(BigDecimal witBalance) {
        this.witBalance = witBalance;
    }

    @Bindable
    public BigDecimal getYuecunAvaBalance() {
        return yuecunAvaBalance;
    }

    public void setYuecunAvaBalance(BigDecimal yuecunAvaBalance) {
        this.yuecunAvaBalance = yuecunAvaBalance;
    }

    @Bindable
    public BigDecimal getCurrentRateAccountTotalAmount() {
        return currentRateAccountTotalAmount;
    }

    public void setCurrentRateAccountTotalAmount(BigDecimal currentRateAccountTotalAmount) {
        this.currentRateAccountTotalAmount = currentRateAccountTotalAmount;
    }

    /**
     * totalAmount is kept apart from totalAssets and from the amount fields; neither total is
     * derived from the others.
     */
    @Bindable
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Bindable
    public BigDecimal getAmount1() {
        return amount1;
    }

    public void setAmount1(BigDecimal amount1) {
        this.amount1 = amount1;
    }

    @Bindable
    public BigDecimal getAmount2() {
        return amount2;
    }

    public void setAmount2(BigDecimal amount2) {
        this.amount2 = amount2;
    }

    @Bindable
    public BigDecimal getAmount3() {
        return amount3;
    }

    public void setAmount3(BigDecimal amount3) {
        this.amount3 = amount3;
    }

    @Bindable
    public BigDecimal getAmount4() {
        return amount4;
    }

    public void setAmount4(BigDecimal amount4) {
        this.amount4 = amount4;
    }

    /**
     * The four proportion values are stored as given. Nothing here checks their range or that they
     * add up to a whole.
     */
    @Bindable
    public BigDecimal getDingqiProportion() {
        return dingqiProportion;
    }

    public void setDingqiProportion(BigDecimal dingqiProportion) {
        this.dingqiProportion = dingqiProportion;
    }

    @Bindable
    public BigDecimal getHuoqiProportion() {
        return huoqiProportion;
    }

    public void setHuoqiProportion(BigDecimal huoqiProportion) {
        this.huoqiProportion = huoqiProportion;
    }

    @Bindable
    public BigDecimal getYueProportion() {
        return yueProportion;
    }

    public void setYueProportion(BigDecimal yueProportion) {
        this.yueProportion = yueProportion;
    }

    @Bindable
    public BigDecimal getZhinengProportion() {
        return zhinengProportion;
    }

    public void setZhinengProportion(BigDecimal zhinengProportion) {
        this.zhinengProportion = zhinengProportion;
    }

    @Bindable
    public BigDecimal getIntellectBuy() {
        return intellectBuy;
    }

    public void setIntellectBuy(BigDecimal intellectBuy) {
        this.intellectBuy = intellectBuy;
    }

    @Bindable
    public BigDecimal getWenyingbao() {
        return wenyingbao;
    }

    public void setWenyingbao(BigDecimal wenyingbao) {
        this.wenyingbao = wenyingbao;
    }

    @Bindable
    public BigDecimal getTianyingbao() {
        return tianyingbao;
    }

    public void setTianyingbao(BigDecimal tianyingbao) {
        this.tianyingbao = tianyingbao;
    }

    @Bindable
    public BigDecimal getYinghuobao() {
        return yinghuobao;
    }

    public void setYinghuobao(BigDecimal yinghuobao) {
        this.yinghuobao = yinghuobao;
    }

    @Bindable
    public BigDecimal getZhouzhouying() {
        return zhouzhouying;
    }

    public void setZhouzhouying(BigDecimal zhouzhouying) {
        this.zhouzhouying = zhouzhouying;
    }

    @Bindable
    public BigDecimal getBanyueying() {
        return banyueying;
    }

    /**
     * Like every setter here, this one only assigns the value. A layout that is already bound
     * shows the new value only after its binding is re-executed, for example through setVariable
     * or invalidateAll.
     */
    public void setBanyueying(BigDecimal banyueying) {
        this.banyueying = banyueying;
    }

}
