/*
 * Parses data.bankList into a list of Bank and posts that list on the default EventBus. A missing
 * list arrives as an empty ArrayList, never as null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.model.Bank;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BankListCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        // Unchecked cast that holds because parseNetworkResponse only returns the ArrayList built
        // by parseBody.
        deliver((ArrayList<Bank>) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public ArrayList<Bank> parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // The anonymous TypeToken subclass keeps the Bank element type, which erasure would drop
        // from a plain ArrayList class literal. A missing bankList key yields an empty string and
        // so a null list.
        return new Gson().fromJson(json.optJSONObject("data").optString("bankList"), new TypeToken<ArrayList<Bank>>(){}.getType());
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(ArrayList<Bank> banks, int id) {
        if (banks == null) {
            banks = new ArrayList<Bank>();
        }
        EventBus.getDefault().post(banks);
    }
}
