/*
 * Mutable holder pairing one SmartProductModel with the server time, its sec_desc text and a login
 * flag, filled through setters. Unlike DBProductEvent and ProductDQDetailEvent, isLogin here is a
 * byte, so setIsLogin needs a byte argument such as (byte) 1. Unset fields stay null or 0.
 */
package com.prilator.eventbus;

import com.prilator.model.SmartProductModel;

/**
 * 智能定存
 * 
 *
 */
public class SmartProductEvent {
    // 是否已登录，1登录，0未登录
    private byte isLogin;
    
    // 接口当前时间
    private String nowTime;
    
    // 服务器返回的sec_desc字段
    private String secDesc;
    
    private SmartProductModel model;

    public byte getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(byte isLogin) {
        this.isLogin = isLogin;
    }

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

    public SmartProductModel getModel() {
        return model;
    }

    public void setModel(SmartProductModel model) {
        this.model = model;
    }

}
