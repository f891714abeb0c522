/*
 * Wraps a reply's code, redir, msg and raw data string in a DyResult and posts it on the default
 * EventBus, or an empty DyResult when the result is null.
 */
package com.prilator.network;

import com.prilator.model.DyResult;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DyResultCallback extends BaseCallback<DyResult> {

    @Override
    public DyResult parseNetworkResponse(Response response, int id) {
        // Raised before the base parse runs, so the flag is in effect during that call.
        postErrorEvents = true;
        super.parseNetworkResponse(response, id);
        DyResult result = new DyResult();
        result.setCode(code);
        result.setRedir(json.optInt("redir"));
        result.setMsg(json.optString("msg"));
        // data is kept as raw JSON text for the subscriber to decode.
        result.setJsonData(json.optString("data"));
        return result;
    }

    @Override
    public void onResponse(DyResult response, int id) {
        response = response == null ? new DyResult() : response;
        EventBus.getDefault().post(response);
    }

}
