/*
 * Turns a response into a CodeEvent holding the result code, the message and an optional payload
 * from the caller, and posts it on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.CodeEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CodeCallback extends BaseCallback {

    /**
     * Passed into the event unchanged; it is null when the no-argument constructor is used.
     */
    private Object payload;

    @Override
    public void onResponse(Object response, int id) {
        deliver((CodeEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public CodeCallback(){};

    public CodeCallback(Object payload){
        this.payload = payload;
    }


    public CodeEvent parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // code is the inherited field, read after the superclass parse.
        return new CodeEvent(code, json.optString("msg"), payload);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        e.printStackTrace();
    }

    public void deliver(CodeEvent event, int id) {
        if (event == null) {
            // parseBody always builds an event, so this -1 fallback applies only when deliver is
            // called directly with null.
            event = new CodeEvent(-1);
        }
        EventBus.getDefault().post(event);
    }
}
