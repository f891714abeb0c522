/*
 * Turns a payment-order reply into a PayEvent for the default EventBus. When data is an object,
 * its recharge order id and three payment-channel order blocks are decoded with Gson. In every
 * case a DyResult carrying code, msg, redir, raw data and sourcePage is attached. All three
 * constructors raise postErrorEvents, and showDialog and sourcePage are copied into each event the
 * parse builds.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.PayEvent;
import com.prilator.model.ChinaPayOrder;
import com.prilator.model.DyResult;
import com.prilator.model.LLPayOrder;
import com.zenbevio.pay.utils.PayOrder;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PayCallback extends BaseCallback<PayEvent> {

    /**
     * Stays false when either of the two shorter constructors is used, and sourcePage stays 0 with
     * the no-argument one.
     */
    private boolean showDialog;
    private int sourcePage;

    @Override
    public PayEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        PayEvent pay = new PayEvent();
        pay.setShowDialog(showDialog);
        // This guard lets a reply without an object data member still yield a PayEvent, just with
        // no order details.
        if (json.optJSONObject("data") != null) {
            pay.setRechargeOrderId(json.optJSONObject("data").optString("rechargeOrderId"));
            pay.setLlPayOrder(new Gson().fromJson(json.optJSONObject("data").optString("llpayOrder"), LLPayOrder.class));
            pay.setChinaPayOrder(new Gson().fromJson(json.optJSONObject("data").optString("chinapayOrder"), ChinaPayOrder.class));
            pay.setLlpayMbOrder(new Gson().fromJson(json.optJSONObject("data").optString("llpayMbOrderModel"), PayOrder.class));
        }
        // Built whatever data holds, so subscribers can read code and msg on failure replies too.
        DyResult result = new DyResult();
        result.setJsonData(json.optString("data"));
        result.setMsg(json.optString("msg"));
        result.setRedir(json.optInt("redir"));
        result.setCode(code);
        result.setSourcePage(sourcePage);
        pay.setDyResult(result);
        return pay;
    }

    @Override
    public void onResponse(PayEvent response, int id) {
        // A null result posts a bare PayEvent with no DyResult attached.
        response = response == null ? new PayEvent() : response;
        EventBus.getDefault().post(response);
    }

    public PayCallback() {
        this.postErrorEvents = true;
    }

    public PayCallback(int sourcePage) {
        this.sourcePage = sourcePage;
        this.postErrorEvents = true;
    }

    public PayCallback(boolean showDialog, int sourcePage) {
        this.showDialog = showDialog;
        this.sourcePage = sourcePage;
        this.postErrorEvents = true;
    }

}
