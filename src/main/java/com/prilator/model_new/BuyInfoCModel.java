/*
 * Pairs name, des and sp text with a Product and two flags, as plain properties with no logic.
 */
package com.prilator.model_new;

public class BuyInfoCModel {
    private String name ;
    private String des ;
    private String sp ;
    private Product product ;
    /**
     * Boolean objects start as false, so the getters return false rather than null until a setter
     * is called, although the setters do accept null.
     */
    private Boolean isCoupon = false;
    private Boolean isDuoyingBi = false;

    public String getDes() {
        return des;
    }

    public Boolean getIsCoupon() {
        return isCoupon;
    }

    public Boolean getIsDuoyingBi() {
        return isDuoyingBi;
    }

    public String getName() {
        return name;
    }

    public Product getProduct() {
        return product;
    }

    public String getSp() {
        return sp;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIsCoupon(Boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsDuoyingBi(Boolean isDuoyingBi) {
        this.isDuoyingBi = isDuoyingBi;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }
}
