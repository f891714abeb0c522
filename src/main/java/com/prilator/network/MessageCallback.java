/*
 * Turns an HTTP response into a Message and posts it on the default EventBus. Parsing calls the
 * base parser, then reads the string at data.mmModel from the inherited json field and
 * deserializes it with Gson. Delivery replaces a null result with an empty Message, so subscribers
 * always receive an object.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.Message;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MessageCallback extends BaseCallback {
    @Override
    public void onResponse(Object response, int id) {
        Message message = (Message) response;
        deliverMessage(message, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseMessage(response, id);
    }

    public Message parseMessage(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // A missing mmModel yields an empty string, which Gson turns into null.
        return new Gson().fromJson(json.optJSONObject("data").optString("mmModel"), Message.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Only delegates; no Message is posted on error.
        super.onError(call, e, id);
    }

    public void deliverMessage(Message message, int id) {
        if (message == null) {
            // A null result is posted as an empty Message.
            message = new Message();
        }
        EventBus.getDefault().post(message);
    }
}
