/*
 * Carries an operation type and a mobile number; type is private and fixed, but mobile is public
 * and can be changed after construction.
 */
package com.prilator.eventbus;

/**
 * 手机有关操作的event
 * 
 *
 */
public class OperatMobileEvent {
    // 0:注册，1:修改手机号码，2:修改支付密码，3:登录，4:找回密码，5:快速登录
    private int type;

    // 用户手机号
    public String mobile;
    
    public OperatMobileEvent(int type, String mobile) {
        this.type = type;
        this.mobile = mobile;
    }
    
    public int getType() {
        return type;
    }
    
    public String getMobile() {
        return mobile;
    }
    
}
