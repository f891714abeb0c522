/*
 * Mutable holder of a callback URL and a UserInfo session, both null until their setters run, so
 * receivers must handle either one being absent.
 */
package com.prilator.eventbus;

import com.prilator.model.UserInfo;

/**
 * web要求用户登录
 * 
 *
 */
public class WebLoginEvent {
    private String callBackUrl;

    private UserInfo userSession;

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public UserInfo getUserSession() {
        return userSession;
    }

    public void setUserSession(UserInfo userSession) {
        this.userSession = userSession;
    }

}
