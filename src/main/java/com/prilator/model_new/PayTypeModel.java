/*
 * Bundles what a purchase choice needs: the next-step purchase model and the vouchers split into
 * usable and unusable lists, plus a separate count of usable ones.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.util.ArrayList;

/****
 * 购买选择的模型对象
 */
public class PayTypeModel implements Serializable {

    /**
     * Fixed at 1, so serialized instances stay readable only while this value is unchanged;
     * altering it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private BuyProductModel productBuyNext;

    private ArrayList<Coupon> availableMoneyCouponList;     //相应可用代金券列表
    private ArrayList<Coupon> unavailableMoneyCouponList;   //相应不可用的代金券列表

    /**
     * Set independently of availableMoneyCouponList; nothing here derives it from that list's
     * size, so whoever fills the model keeps the two in step.
     */
    private int availableMoneyCouponSize;           //可用代金券的数量



    public ArrayList<Coupon> getAvailableMoneyCouponList() {
        return availableMoneyCouponList;
    }

    public int getAvailableMoneyCouponSize() {
        return availableMoneyCouponSize;
    }

    public BuyProductModel getProductBuyNext() {
        return productBuyNext;
    }

    public ArrayList<Coupon> getUnavailableMoneyCouponList() {
        return unavailableMoneyCouponList;
    }

    public void setAvailableMoneyCouponList(
            ArrayList<Coupon> availableMoneyCouponList) {
        this.availableMoneyCouponList = availableMoneyCouponList;
    }

    public void setAvailableMoneyCouponSize(int availableMoneyCouponSize) {
        this.availableMoneyCouponSize = availableMoneyCouponSize;
    }

    public void setProductBuyNext(BuyProductModel productBuyNext) {
        this.productBuyNext = productBuyNext;
    }

    public void setUnavailableMoneyCouponList(
            ArrayList<Coupon> unavailableMoneyCouponList) {
        this.unavailableMoneyCouponList = unavailableMoneyCouponList;
    }


}
