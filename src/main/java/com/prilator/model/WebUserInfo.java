/*
 * Gathers string values about the app and the session: ver, remote, isAndroid, appChannel and the
 * accessToken and tokenSecret pair. Every field, isAndroid included, is a String rather than a
 * number or boolean, so a consumer compares text, not flags. Each is null until set, and none is
 * checked.
 */
package com.prilator.model;

public class WebUserInfo {

    private String ver;
    private String remote;
    private String isAndroid;
    private String appChannel;
    private String accessToken;
    private String tokenSecret;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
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
}
