/*
 * Carries coupon counts and coupon lists, a BuyProductModel, a remaining amount and a refresh time
 * together as one Serializable object. It only stores values and checks none of them, and it has
 * no data binding.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DQAmountOrderModel implements Serializable {
    private static final long serialVersionUID = -4720473375139571680L;

    /**
     * Set independently of mocoList, and nothing here keeps the two in step. Do not assume that
     * mocoNum equals mocoList.size(); the same holds for unmocoNum and unmocoList.
     */
    private int mocoNum; // 可用优惠券数量
    private int unmocoNum; // 冻结红包数

    /**
     * Serializing writes this list and every Coupon in it, so each element must be Serializable at
     * runtime. The same applies to unmocoList and to buyProduct.
     */
    private List<Coupon> mocoList; // 可用优惠券列表
    private List<Coupon> unmocoList; // 冻结红包列表

    private BuyProductModel buyProduct; // 购买产品对象
    private BigDecimal surplusMoney; // 产品剩余可投份额

    /**
     * Primitive, so an unset value reads as 0. This class does not fix a unit for it.
     */
    private int refreshTime; // 重新计算收益时间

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

    public BuyProductModel getBuyProduct() {
        return buyProduct;
    }

    public void setBuyProduct(BuyProductModel buyProduct) {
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
