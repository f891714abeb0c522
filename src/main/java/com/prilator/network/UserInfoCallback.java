/*
 * Decodes data.userSession into a UserInfo and posts it on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.UserInfo;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class UserInfoCallback extends BaseCallback<UserInfo> {
    @Override
    public UserInfo parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // The user record sits one level down, under userSession, not directly in data.
        return new Gson().fromJson(json.optJSONObject("data").optString("userSession"), UserInfo.class);
    }

    @Override
    public void onResponse(UserInfo response, int id) {
        // An empty UserInfo stands in when none was decoded.
        response = response == null ? new UserInfo() : response;
        EventBus.getDefault().post(response);
    }
}
