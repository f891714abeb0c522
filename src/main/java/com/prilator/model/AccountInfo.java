/*
 * Holds a snapshot of a user's account figures, per-category holdings, profile display data and
 * product lists, each in its own private field behind a getter and setter with no logic of their
 * own. Most getters carry @Bindable, so the data binding processor gives them BR property ids and
 * layouts can bind to them. The list and notice-id accessors are not annotated. Every setter only
 * assigns and makes no notifyPropertyChanged call, so a bound view shows a new value only after a
 * change notification or after the whole object is bound again.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.math.BigDecimal;
import java.util.List;

public class AccountInfo extends BaseObservable {

    /**
     * 所有金额总和
     */
    private BigDecimal all;
    /**
     * 累计总收益
     */
    private BigDecimal cumTotalIncome;
    /**
     * Reference-typed amounts such as this one stay null until set, so formatting or arithmetic on
     * a getter result needs a null check; for example, getComingTotalIncome().add(x) throws
     * NullPointerException on a fresh instance.
     */
    private BigDecimal comingTotalIncome;
    private BigDecimal userAccountAvaBalance;
    private BigDecimal userScoreAvaBalance;
    /**
     * 可用现金券
     */
    private int availableMoneyCouponCount;

    /**
     * 银行
     */
    private BigDecimal yinhangAmount;
    /**
     * 信托
     */
    private BigDecimal xintuoAmount;
    private BigDecimal gushouAmount;
    private BigDecimal yuecunAvaBalance;
    /**
     * Boxed Byte, so null stays distinct from 0 when the flag was never set; unboxing a null
     * result into a byte throws NullPointerException.
     */
    private Byte isFlow;
    /**
     * Defaults to false; its bound getter is isNeedAnim, which data binding exposes as the
     * property needAnim.
     */
    private boolean needAnim;

    private BigDecimal zhouzhouyingAmount;
    private BigDecimal banyueyingAmount;

    private BigDecimal wenyingbaoAmount;
    private BigDecimal tianyingbaoAmount;
    private String portraitUrl;
    private String mobile;
    /**
     * Both lists are held by reference as passed in, so changes a caller makes to the list after
     * setWealthList show through getWealthList.
     */
    private List<TreasureProductListModel> wealthList;
    private List<CommonProductModel> rpModelList;

    private Integer noticeId;

    public Integer getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public List<TreasureProductListModel> getWealthList() {
        return wealthList;
    }

    public void setWealthList(List<TreasureProductListModel> wealthList) {
        this.wealthList = wealthList;
    }

    public List<CommonProductModel> getRpModelList() {
        return rpModelList;
    }

    public void setRpModelList(List<CommonProductModel> rpModelList) {
        this.rpModelList = rpModelList;
    }

    @Bindable
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Bindable
    public BigDecimal getAll() {
        return all;
    }

    public void setAll(BigDecimal all) {
        this.all = all;
    }
 @Bindable
    public BigDecimal getCumTotalIncome() {
        return cumTotalIncome;
    }

    public void setCumTotalIncome(BigDecimal cumTotalIncome) {
        this.cumTotalIncome = cumTotalIncome;
    }
 @Bindable
    public BigDecimal getComingTotalIncome() {
        return comingTotalIncome;
    }

    public void setComingTotalIncome(BigDecimal comingTotalIncome) {
        this.comingTotalIncome = comingTotalIncome;
    }

    @Bindable
    public BigDecimal getUserAccountAvaBalance() {
        return userAccountAvaBalance;
    }

    public void setUserAccountAvaBalance(BigDecimal userAccountAvaBalance) {
        this.userAccountAvaBalance = userAccountAvaBalance;
    }

    @Bindable
    public BigDecimal getUserScoreAvaBalance() {
        return userScoreAvaBalance;
    }

    public void setUserScoreAvaBalance(BigDecimal userScoreAvaBalance) {
        this.userScoreAvaBalance = userScoreAvaBalance;
    }

    @Bindable
    public int getAvailableMoneyCouponCount() {
        return availableMoneyCouponCount;
    }

    public void setAvailableMoneyCouponCount(int availableMoneyCouponCount) {
        this.availableMoneyCouponCount = availableMoneyCouponCount;
    }

    @Bindable
    public BigDecimal getYuecunAvaBalance() {
        return yuecunAvaBalance;
    }

    public void setYuecunAvaBalance(BigDecimal yuecunAvaBalance) {
        this.yuecunAvaBalance = yuecunAvaBalance;
    }

    @Bindable
    public Byte getIsFlow() {
        return isFlow;
    }

    public void setIsFlow(Byte isFlow) {
        this.isFlow = isFlow;
    }

    @Bindable
    public boolean isNeedAnim() {
        return needAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    @Bindable
    public BigDecimal getYinhangAmount() {
        return yinhangAmount;
    }

    public void setYinhangAmount(BigDecimal yinhangAmount) {
        this.yinhangAmount = yinhangAmount;
    }

    @Bindable
    public BigDecimal getXintuoAmount() {
        return xintuoAmount;
    }

    public void setXintuoAmount(BigDecimal xintuoAmount) {
        this.xintuoAmount = xintuoAmount;
    }

    @Bindable
    public BigDecimal getGushouAmount() {
        return gushouAmount;
    }

    public void setGushouAmount(BigDecimal gushouAmount) {
        this.gushouAmount = gushouAmount;
    }

    @Bindable
    public BigDecimal getZhouzhouyingAmount() {
        return zhouzhouyingAmount;
    }

    public void setZhouzhouyingAmount(BigDecimal zhouzhouyingAmount) {
        this.zhouzhouyingAmount = zhouzhouyingAmount;
    }

    @Bindable
    public BigDecimal getBanyueyingAmount() {
        return banyueyingAmount;
    }

    public void setBanyueyingAmount(BigDecimal banyueyingAmount) {
        this.banyueyingAmount = banyueyingAmount;
    }

    @Bindable
    public BigDecimal getWenyingbaoAmount() {
        return wenyingbaoAmount;
    }

    public void setWenyingbaoAmount(BigDecimal wenyingbaoAmount) {
        this.wenyingbaoAmount = wenyingbaoAmount;
    }

    @Bindable
    public BigDecimal getTianyingbaoAmount() {
        return tianyingbaoAmount;
    }

    public void setTianyingbaoAmount(BigDecimal tianyingbaoAmount) {
        this.tianyingbaoAmount = tianyingbaoAmount;
    }
}
