/*
 * Posts the response code and msg as a FindPasswordEvent on the EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.FindPasswordEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FindPasswordCallback extends BaseCallback<FindPasswordEvent> {

    @Override
    public FindPasswordEvent parseNetworkResponse(Response response, int id) {
        return parseFindPassword(response, id);
    }

    @Override
    public void onResponse(FindPasswordEvent response, int id) {
        postFindPassword(response, id);
    }

    public FindPasswordCallback() {
    }

    public FindPasswordEvent parseFindPassword(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // logErrors is true, so only codes 1, 2 and 3 reach here; any other code throws in the
        // super call.
        return new FindPasswordEvent(code, json.optString("msg"));
    }

    public void postFindPassword(FindPasswordEvent response, int id) {
        // Parsing always returns a new event, so no null substitution is done.
        EventBus.getDefault().post(response);
    }
}
