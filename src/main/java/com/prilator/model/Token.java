/*
 * Holds an access token, its secret and a preAuth flag that starts false. The getters return the
 * stored strings as they are, null until set, with no expiry or format check.
 */
package com.prilator.model;

public class Token {

    private String accessToken;
    private String tokenSecret;
    private boolean preAuth;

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

    public boolean isPreAuth() {
        return preAuth;
    }

    public void setPreAuth(boolean preAuth) {
        this.preAuth = preAuth;
    }
}
