/*
 * Turns a web-login response into a WebLoginEvent that carries the callback URL given at
 * construction and the parsed userSession. When the response includes data.mobile it replaces the
 * stored mobile number, and the resulting value is written onto the session user if non-empty.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.WebLoginEvent;
import com.prilator.model.UserInfo;
import com.prilator.util.StringUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WebLoginCallback extends BaseCallback{

    private String mobile;
    private String callbackUrl;

    @Override
    public void onResponse(Object response, int id) {
        deliver((WebLoginEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public WebLoginCallback(String mobile, String callbackUrl){
        this.mobile = mobile;
        this.callbackUrl = callbackUrl;
    }

    public WebLoginEvent parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        WebLoginEvent wle = new WebLoginEvent();
        wle.setCallBackUrl(callbackUrl);
        // has() checks only that the key is present. A present but empty mobile still replaces the
        // stored field, then fails the non-empty test below, and the replaced value also stays for
        // any later parse by this instance.
        if (json.optJSONObject("data").has("mobile")) {
            mobile = json.optJSONObject("data").optString("mobile");
        }
        UserInfo userInfo = new Gson().fromJson(json.optJSONObject("data").optString("userSession"), UserInfo.class);
        // Example: built with mobile "a", a reply without a mobile key gives the user "a"; a reply
        // with data.mobile "b" gives the user "b".
        if (userInfo != null && StringUtils.isNotEmpty(mobile)) {
            userInfo.setMobile(mobile);
        }
        wle.setUserSession(userInfo);
        return wle;
    }

    public void deliver(WebLoginEvent we, int id) {
        if (we == null) {
            we = new WebLoginEvent();
        }
        EventBus.getDefault().post(we);
    }

}
