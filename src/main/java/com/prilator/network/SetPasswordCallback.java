/*
 * Packs the reply's code and msg into a SetPasswordEvent and posts it on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.SetPasswordEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordCallback extends BaseCallback<SetPasswordEvent> {

    @Override
    public SetPasswordEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new SetPasswordEvent(code, json.optString("msg"));
    }

    @Override
    public void onResponse(SetPasswordEvent response, int id) {
        // Posted as received, with no null replacement.
        EventBus.getDefault().post(response);
    }

}
