/*
 * Mutable holder pairing one DBProductModel with the server's current time, its sec_desc text and
 * a login flag, all filled through setters after the default constructor. Until a setter runs, the
 * strings and product stay null and isLogin stays 0. Subscribers may therefore receive partly
 * filled instances.
 */
package com.prilator.eventbus;

import com.prilator.model.DBProductModel;

/**
 * 点金的具体产品event
 * 
 *
 */
public class DBProductEvent {
    // 接口当前时间
    private String nowTime;

    // 服务器返回的sec_desc字段
    private String secDesc;

    // 点金的具体产品
    private DBProductModel product;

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

    public DBProductModel getProduct() {
        return product;
    }

    public void setProduct(DBProductModel product) {
        this.product = product;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

}
