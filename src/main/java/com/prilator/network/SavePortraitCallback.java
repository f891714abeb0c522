/*
 * Wraps the reply code and data.portraitUrl in a SavePortraitResponse and posts it on the default
 * EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.SavePortraitResponse;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SavePortraitCallback extends BaseCallback<SavePortraitResponse> {

    @Override
    public SavePortraitResponse parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // An absent data object gives an empty URL instead of a lookup on null. optString likewise
        // yields an empty string when portraitUrl is missing.
        return new SavePortraitResponse(code, json.optJSONObject("data") == null ? "" : json.optJSONObject("data").optString("portraitUrl"));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(SavePortraitResponse response, int id) {
        // The fallback uses code 0 and an empty URL.
        response = response == null ? new SavePortraitResponse(0, "") : response;
        EventBus.getDefault().post(response);
    }

}
