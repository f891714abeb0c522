/*
 * Wraps a bank-card response in a BankCardEvent that carries the result code, message and parsed
 * card, plus the showOnly flag and request code fixed at construction, then posts it on the
 * default EventBus. All three constructors lead to the boolean one, so every instance sets
 * postErrorEvents.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.model.BankCard;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BankCardCallback extends BaseCallback {

    /**
     * Copied unchanged into each event this callback builds.
     */
    private boolean showOnly;
    /**
     * Stays 0 unless the int constructor was used, and is copied into each event.
     */
    private int requestCode;

    @Override
    public void onResponse(Object response, int id) {
        deliver((BankCardEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public BankCardCallback() {
        this(false);
    }

    public BankCardCallback(boolean showOnly) {
        super();
        // Set for every instance because the other constructors chain here. Its effect lies in the
        // inherited error handling.
        this.postErrorEvents = true;
        this.showOnly = showOnly;
    }

    public BankCardCallback(int requestCode) {
        this(false);
        this.requestCode = requestCode;
    }

    public BankCardEvent parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        BankCardEvent bankCardEvent = new BankCardEvent();
        bankCardEvent.setCode(json.optInt("code"));
        bankCardEvent.setMsg(json.optString("msg"));
        // A reply without a data object still yields an event with its code and message and a null
        // bank card.
        if (json.optJSONObject("data") != null) {
            bankCardEvent.setBankCard(new Gson().fromJson(json.optJSONObject("data").optString("bankCard"), BankCard.class));
        }
        bankCardEvent.setShowOnly(this.showOnly);
        bankCardEvent.setRequestCode(this.requestCode);
        return bankCardEvent;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(BankCardEvent bankCardEvent, int id) {
        if (bankCardEvent == null) {
            bankCardEvent = new BankCardEvent();
        }
        EventBus.getDefault().post(bankCardEvent);
    }
}
