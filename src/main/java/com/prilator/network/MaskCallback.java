/*
 * Reads data.msModel into a Mask and posts it; on both a null result and a failure an empty Mask
 * is posted, so subscribers always get one.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.Mask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MaskCallback extends BaseCallback<Mask> {

    @Override
    public Mask parseNetworkResponse(Response response, int id) {
        return parseMask(response, id);
    }

    @Override
    public void onResponse(Mask response, int id) {
        postMask(response, id);
    }

    public Mask parseMask(Response response, int id) {
        super.parseNetworkResponse(response, id);
        JSONObject object = json.optJSONObject("data");
        // optString hands Gson the nested object's JSON text; a missing key yields "", which
        // becomes null.
        return new Gson().fromJson(object.optString("msModel"), Mask.class);
    }

    public void postMask(Mask response, int id) {
        if (response == null) response = new Mask();
        EventBus.getDefault().post(response);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Overrides the base without calling it, so failures post an empty Mask instead of
        // ServerError events.
        EventBus.getDefault().post(new Mask());
    }
}
