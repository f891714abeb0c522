/*
 * Builds a CheckMobileEvent from a mobile-check response and posts it on the default EventBus. The
 * event combines the result code, message and isFastUser flag from the response with the source
 * page and mobile number given at construction.
 */
package com.prilator.network;

import com.prilator.eventbus.CheckMobileEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CheckMobileCallback extends BaseCallback {

    private int sourcePage;
    private String mobile;

    @Override
    public void onResponse(Object response, int id) {
        deliver((CheckMobileEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public CheckMobileCallback(int sourcePage, String mobile){
        this.sourcePage = sourcePage;
        this.mobile = mobile;
    }

    public CheckMobileEvent parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        int isFastUser = 0;
        // Without a data object isFastUser stays 0, and optInt also gives 0 when the key is
        // missing.
        if (json.optJSONObject("data") != null) {
            isFastUser = json.optJSONObject("data").optInt("isFastUser");
        }
        // code is the inherited field, read only after the superclass parse above.
        return new CheckMobileEvent(code, json.optString("msg"), sourcePage, mobile, isFastUser);
    }

    public void deliver(CheckMobileEvent event, int id) {
        EventBus.getDefault().post(event);
    }
}
