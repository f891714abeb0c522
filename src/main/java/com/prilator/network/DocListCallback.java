/*
 * Deserializes the whole data value into a DocList and posts it on the EventBus, posting an empty
 * DocList when parsing yields null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.DocList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DocListCallback extends BaseCallback<DocList> {

    @Override
    public DocList parseNetworkResponse(Response response, int id) {
        return parseDocList(response, id);
    }

    @Override
    public void onResponse(DocList response, int id) {
        postDocList(response, id);
    }

    public DocListCallback() {
    }

    public DocList parseDocList(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // A missing data key yields "" here, which Gson turns into null; postDocList then
        // substitutes an empty list object.
        return new Gson().fromJson(json.optString("data"), DocList.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postDocList(DocList response, int id) {
        if (response == null) response = new DocList();
        EventBus.getDefault().post(response);
    }
}
