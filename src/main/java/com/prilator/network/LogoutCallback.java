/*
 * Posts a LogoutEvent pairing the reason given at construction with the server code, so
 * subscribers know why logout was requested.
 */
package com.prilator.network;

import com.prilator.eventbus.LogoutEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LogoutCallback extends BaseCallback<LogoutEvent> {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int reason;

    @Override
    public LogoutEvent parseNetworkResponse(Response response, int id) {
        return parseLogout(response, id);
    }

    @Override
    public void onResponse(LogoutEvent response, int id) {
        postLogout(response, id);
    }

    public LogoutCallback() {
    }

    public LogoutCallback(int reason) {
        this.reason = reason;
    }

    public LogoutEvent parseLogout(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Reads code again from json; the base has already thrown for codes outside 1–3.
        return new LogoutEvent(reason, json.optInt("code"));
    }

    public void postLogout(LogoutEvent response, int id) {
        // -1 in place of a server code marks an event built without a parsed response.
        if (response == null) response = new LogoutEvent(reason, -1);
        EventBus.getDefault().post(response);
    }
}
