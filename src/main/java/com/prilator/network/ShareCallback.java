/*
 * Decodes data.shareModel into ShareContent and posts it inside a ShareResponseEvent. That event
 * also carries the type, app and mode of the ShareEvent given at construction.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.model.ShareContent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ShareCallback extends BaseCallback<ShareContent> {

    private ShareEvent shareEvent;

    public ShareCallback(ShareEvent shareEvent) {
        this.shareEvent = shareEvent;
    }

    @Override
    public ShareContent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // Without a data object there is no content. Returning null here avoids a lookup on null.
        if (json.optJSONObject("data") == null) {
            return null;
        }
        return new Gson().fromJson(json.optJSONObject("data").optString("shareModel"), ShareContent.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(ShareContent response, int id) {
        // The content may be null and is passed on as is. The ShareEvent fields are still sent, so
        // subscribers can tell which share request got no content.
        EventBus.getDefault().post(new ShareResponseEvent(shareEvent.getType(), shareEvent.getApp(), shareEvent.getMode(), response));
    }

}
