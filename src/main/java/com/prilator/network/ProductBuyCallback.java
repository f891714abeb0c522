/*
 * Parses data into a CommonProductBuyResult, copies code, redir and msg onto it, and posts it, so
 * a rejected purchase still reaches subscribers with its code.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.CommonProductBuyResult;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductBuyCallback extends BaseCallback<CommonProductBuyResult> {

    @Override
    public CommonProductBuyResult parseNetworkResponse(Response response, int id) {
        return parseProductBuyResult(response, id);
    }

    @Override
    public void onResponse(CommonProductBuyResult response, int id) {
        postProductBuyResult(response, id);
    }

    public ProductBuyCallback() {
    }

    public CommonProductBuyResult parseProductBuyResult(Response response, int id) {
        // Set before the super call so that an unexpected code is posted as a ServerCodeException
        // instead of thrown, letting parsing continue.
        postErrorEvents = true;
        super.parseNetworkResponse(response, id);
        CommonProductBuyResult mResult = new Gson().fromJson(json.optString("data"), CommonProductBuyResult.class);
        // When data is missing, Gson yields null and the code and msg are lost;
        // postProductBuyResult then posts an empty result.
        if (mResult != null) {
            mResult.setCode(code);
            mResult.setRedir(redir);
            mResult.setMsg(json.optString("msg"));
        }
        return mResult;
    }

    public void postProductBuyResult(CommonProductBuyResult response, int id) {
        if (response == null) response = new CommonProductBuyResult();
        EventBus.getDefault().post(response);
    }
}
