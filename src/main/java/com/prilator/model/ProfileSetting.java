/*
 * Holds four profile fields (portrait URL, nickname, sex, address) as plain strings. None is
 * validated or normalized, so each reaches the reader exactly as set, and each is null until set.
 */
package com.prilator.model;

public class ProfileSetting {

    private String portraitUrl;
    private String nick;
    private String sex;
    private String address;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
