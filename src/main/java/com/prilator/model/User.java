package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import org.json.JSONObject;

/**
 * userName is fixed at construction, so no change notification is ever needed.
 * <p>
 * The earlier settings screen builds one from the user-info answer (userId, mobile, name,
 * identitycard, opened: the bound card's bank and tail, isBindCard); absent keys read as "" or 0.
 */
public class User extends BaseObservable {
    private String userName;
    private String userId;
    private String mobile;
    private String name;
    private String identitycard;
    private String opened;
    private int isBindCard;

    public User(String userName) {
        this.userName = userName;
    }

    public User(JSONObject json) {
        userId = json.optString("userId", "");
        mobile = json.optString("mobile", "");
        name = json.optString("name", "");
        identitycard = json.optString("identitycard", "");
        opened = json.optString("opened", "");
        isBindCard = json.optInt("isBindCard", 0);
        userName = mobile;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public String getOpened() {
        return opened;
    }

    public int getIsBindCard() {
        return isBindCard;
    }

}
