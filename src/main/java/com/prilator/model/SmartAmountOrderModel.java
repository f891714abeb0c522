/*
 * Groups coupon lists split into usable and unusable, a count for each, the SmartProductBuy
 * purchase data, a remaining amount and an int refresh time, all stored as given.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 优惠券 & 抵扣金 & 余额查询
 */
public class SmartAmountOrderModel implements Serializable{

    private static final long serialVersionUID = -4964339977874350731L;

    /**
     * The counts are separate ints, not derived from the lists, so mocoNum need not equal
     * mocoList.size(); both counts default to 0, while the lists default to null.
     */
    private int mocoNum; //可用数量

    private int unmocoNum; //不可用数量

    private List<Coupon> mocoList; //优惠券 & 抵扣金

    private List<Coupon> unmocoList; //优惠券 & 抵扣金不可用

    /**
     * Serializing this object also serializes buyProduct and the coupon lists, so those must be
     * Serializable at runtime or writing fails with NotSerializableException.
     */
    private SmartProductBuy buyProduct; //购买数据

    private BigDecimal surplusMoney; //剩余可投

    private int refreshTime; //智投匹配时间

    public int getMocoNum() {
        return mocoNum;
    }

    public void setMocoNum(int mocoNum) {
        this.mocoNum = mocoNum;
    }

    public int getUnmocoNum() {
        return unmocoNum;
    }

    public void setUnmocoNum(int unmocoNum) {
        this.unmocoNum = unmocoNum;
    }

    public List<Coupon> getMocoList() {
        return mocoList;
    }

    public void setMocoList(List<Coupon> mocoList) {
        this.mocoList = mocoList;
    }

    public List<Coupon> getUnmocoList() {
        return unmocoList;
    }

    public void setUnmocoList(List<Coupon> unmocoList) {
        this.unmocoList = unmocoList;
    }

    public SmartProductBuy getBuyProduct() {
        return buyProduct;
    }

    public void setBuyProduct(SmartProductBuy buyProduct) {
        this.buyProduct = buyProduct;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }
}
