/*
 * Mutable holder pairing one Product with the server's current time, its sec_desc text and an int
 * login flag, filled through setters after the default constructor. It has the same shape as
 * DBProductEvent but holds a Product instead of a DBProductModel. Unset fields stay null or 0.
 */
package com.prilator.eventbus;

import com.prilator.model.Product;

/**
 * 活期宝具体产品event
 * 
 *
 */
public class ProductDQDetailEvent {
    // 接口当前时间
    private String nowTime;
    
    // 服务器返回的sec_desc字段
    private String secDesc;
    
    // 活期宝的具体产品
    private Product product;
    
    // 是否已登录
    private int isLogin;
    
    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public String getSecDesc() {
        return secDesc;
    }

    public void setSecDesc(String secDesc) {
        this.secDesc = secDesc;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }
    
    
}
