/*
 * Builds a YecAccount from data.yuecun, fills in its info, mark image and two integer flags from
 * other keys of data, and posts it on the default EventBus. When yuecun is missing, those extra
 * keys are never read and deliver posts an empty YecAccount instead.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.DialogModel;
import com.prilator.model.Info;
import com.prilator.model.YecAccount;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class YecAccountCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((YecAccount) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public YecAccount parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // A missing yuecun key gives an empty string from optString, and Gson returns null for it.
        YecAccount yecAccount = new Gson().fromJson(json.optJSONObject("data").optString("yuecun"), YecAccount.class);
        // The other keys are read only once yuecun has produced an object to hold them; missing
        // info or markImageInfo keys set null.
        if (yecAccount != null) {
            yecAccount.setInfo(new Gson().fromJson(json.optJSONObject("data").optString("info"), Info.class));
            yecAccount.setMarkImage(new Gson().fromJson(json.optJSONObject("data").optString("markImageInfo"), DialogModel.class));
            // optInt gives 0 for a missing or non-numeric flag, and the same holds for
            // isUseAutoInto below.
            yecAccount.setIsShowIn(json.optJSONObject("data").optInt("isShowIn"));
            yecAccount.setIsUseAutoInto(json.optJSONObject("data").optInt("isUseAutoInto"));
        }
        return yecAccount;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(YecAccount yecAccount, int id) {
        if (yecAccount == null) {
            yecAccount = new YecAccount();
        }
        EventBus.getDefault().post(yecAccount);
    }
}
