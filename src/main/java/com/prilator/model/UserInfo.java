/*
 * Holds one user's id, mobile number and two credential pairs, accessToken with tokenSecret and
 * desAccessToken with desTokenSecret, as Serializable state. Neither pair is derived from the
 * other here: whoever fills the object sets all four, and each stays null until set.
 */
package com.prilator.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Java serialization writes every non-transient field, including both token pairs, so wherever
     * this object is serialized the credentials go with it.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String mobile;
    private String accessToken;
    private String tokenSecret;
    private String desAccessToken;
    private String desTokenSecret;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public String getDesAccessToken() {
        return desAccessToken;
    }

    public void setDesAccessToken(String desAccessToken) {
        this.desAccessToken = desAccessToken;
    }

    public String getDesTokenSecret() {
        return desTokenSecret;
    }

    public void setDesTokenSecret(String desTokenSecret) {
        this.desTokenSecret = desTokenSecret;
    }
}
