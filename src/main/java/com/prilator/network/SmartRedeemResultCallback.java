/*
 * Posts a SmartRedeemResultEvent built from the response's result code plus the result type and
 * request code supplied at construction. When deliver gets null it posts a fallback event of -1
 * values instead.
 */
package com.prilator.network;

import com.prilator.eventbus.SmartRedeemResultEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SmartRedeemResultCallback extends BaseCallback {

    private int resultType;
    private int requestCode;

    @Override
    public void onResponse(Object response, int id) {
        deliver((SmartRedeemResultEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public SmartRedeemResultCallback(int resultType, int requestCode){
        this.resultType = resultType;
        this.requestCode = requestCode;
    }

    public SmartRedeemResultEvent parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // The byte argument is fixed at 2 for every parsed response, while the fallback in deliver
        // passes -1 in the same position.
        return new SmartRedeemResultEvent(code, (byte) 2, resultType, requestCode);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        e.printStackTrace();
    }

    public void deliver(SmartRedeemResultEvent event, int id) {
        if (event == null) {
            // parseBody never returns null, so this fallback applies only to direct calls with
            // null.
            event = new SmartRedeemResultEvent(-1, (byte) -1, -1, 0);
        }
        EventBus.getDefault().post(event);
    }
}
