/*
 * Reads data.userSession into a UserInfo and posts it on the EventBus, stamped with a mobile
 * number taken from the response or from the constructor.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.UserInfo;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserInfoCallback2 extends BaseCallback<UserInfo> {

    private String mobile;

    @Override
    public UserInfo parseNetworkResponse(Response response, int id) {
        return parseUserInfo(response, id);
    }

    @Override
    public void onResponse(UserInfo response, int id) {
        postUserInfo(response, id);
    }

    public UserInfoCallback2(String mobile) {
        this.mobile = mobile;
    }

    public UserInfo parseUserInfo(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // The server value replaces the constructor's mobile only when data has a mobile key.
        if (json.optJSONObject("data").has("mobile")) {
            mobile = json.optJSONObject("data").optString("mobile");
        }
        // optString gives the userSession object's JSON text, which Gson parses.
        return new Gson().fromJson(json.optJSONObject("data").optString("userSession"), UserInfo.class);
    }

    public void postUserInfo(UserInfo response, int id) {
        if (response == null) response = new UserInfo();
        // Every posted UserInfo, including the empty fallback, carries the mobile.
        response.setMobile(mobile);
        EventBus.getDefault().post(response);
    }
}
