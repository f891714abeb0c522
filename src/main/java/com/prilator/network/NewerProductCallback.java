/*
 * Pairs data.productId and the reply code with the Coupon given at construction in a
 * NewerProductEvent, and posts that event on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.NewerProductEvent;
import com.prilator.model.Coupon;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NewerProductCallback extends BaseCallback<NewerProductEvent> {

    /**
     * Not sent or changed. It is only carried into the event, so a subscriber knows which coupon
     * the request was for.
     */
    private Coupon coupon;

    public NewerProductCallback(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public NewerProductEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new NewerProductEvent(json.optJSONObject("data").optInt("productId"), coupon, code);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(NewerProductEvent response, int id) {
        // The fallback posts product id 0, no coupon and code 0.
        response = response == null ? new NewerProductEvent(0, null, 0) : response;
        EventBus.getDefault().post(response);
    }

}
