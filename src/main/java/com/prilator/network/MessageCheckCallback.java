/*
 * Reads the count and isUnread values under data.messageStatus into a MessageCheckEvent and posts
 * it on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.MessageCheckEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MessageCheckCallback extends BaseCallback<MessageCheckEvent> {
    @Override
    public MessageCheckEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // optInt gives 0 and optBoolean false when a key is absent, the same values the fallback
        // in onResponse uses.
        return new MessageCheckEvent(json.optJSONObject("data").optJSONObject("messageStatus").optInt("count"),
                json.optJSONObject("data").optJSONObject("messageStatus").optBoolean("isUnread"));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(MessageCheckEvent response, int id) {
        // When no event was produced, posts count 0 and not unread.
        response = response == null ? new MessageCheckEvent(0, false) : response;
        EventBus.getDefault().post(response);
    }
}
