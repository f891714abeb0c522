/*
 * Immutable result of a mobile check: a status code, a message, a screen type, the number checked
 * and the fast-user flag, all supplied together through one constructor.
 */
package com.prilator.eventbus;

/**
 * 校验手机号码的event
 * 
 *
 */
public class CheckMobileEvent {
    private int code;
    private String msg;
    // registerSelect为0，loginSelect为1
    private int type;
    private String mobile;
    // 是否是快速注册的用户
    private int isFastUser;
    
    /**
     * Arguments are stored exactly as given with no validation, so type and isFastUser may hold
     * any int.
     */
    public CheckMobileEvent(int code, String msg, int type, String mobile, int isFastUser) {
        this.code = code;
        this.msg = msg;
        this.type = type;
        this.mobile = mobile;
        this.isFastUser = isFastUser;
    }
    
    public int getCode() {
        return code;
    }
    
    public String getMsg() {
        return msg;
    }
    
    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIsFastUser() {
        return isFastUser;
    }
    
}
