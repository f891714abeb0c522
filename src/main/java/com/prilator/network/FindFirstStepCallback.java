/*
 * Wraps data.isAuthBankCard in a FindFirstStepEvent and posts it, with 1 as the value when the
 * event is null.
 */
package com.prilator.network;

import com.prilator.eventbus.FindFirstStepEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FindFirstStepCallback extends BaseCallback<FindFirstStepEvent> {

    @Override
    public FindFirstStepEvent parseNetworkResponse(Response response, int id) {
        return parseFindFirstStep(response, id);
    }

    @Override
    public void onResponse(FindFirstStepEvent response, int id) {
        postFindFirstStep(response, id);
    }

    public FindFirstStepCallback() {
    }

    public FindFirstStepEvent parseFindFirstStep(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // isAuthBankCard reads as 0 when the key is missing inside data.
        return new FindFirstStepEvent(json.optJSONObject("data").optInt("isAuthBankCard"));
    }

    public void postFindFirstStep(FindFirstStepEvent response, int id) {
        // The fallback event carries 1, which differs from the 0 a missing key gives during
        // parsing.
        if (response == null) response = new FindFirstStepEvent(1);
        EventBus.getDefault().post(response);
    }
}
