/*
 * Reports the outcome of a consignee operation. The reply code is combined with the id and
 * Consignee given at construction into an OpConsigneeResponse, which is posted on the default
 * EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.OpConsigneeResponse;
import com.prilator.model.Consignee;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OpConsigneeCallback extends BaseCallback<OpConsigneeResponse> {

    /**
     * Both fields are echoed back unchanged, so the subscriber can match the result to the record
     * it acted on.
     */
    private int consigneeId;
    private Consignee consignee;

    public OpConsigneeCallback(int consigneeId, Consignee consignee) {
        this.consigneeId = consigneeId;
        this.consignee = consignee;
    }

    @Override
    public OpConsigneeResponse parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // No body field beyond the code is read.
        return new OpConsigneeResponse(code, consigneeId, consignee);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(OpConsigneeResponse response, int id) {
        // A null result becomes code 0, id 0 and no consignee.
        response = response == null ? new OpConsigneeResponse(0, 0, null) : response;
        EventBus.getDefault().post(response);
    }

}
