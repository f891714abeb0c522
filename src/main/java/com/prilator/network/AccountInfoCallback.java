/*
 * Decodes the reply's data member into an AccountInfo with Gson and posts it on the default
 * EventBus, stamped with the needAnim flag given at construction. A null result is replaced by an
 * empty AccountInfo, so subscribers get an event either way.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.AccountInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AccountInfoCallback extends BaseCallback<AccountInfo> {

    /**
     * Copied onto every posted AccountInfo; the no-argument constructor sets it to true.
     */
    private boolean needAnim;

    public AccountInfoCallback() {
        this(true);
    }

    public AccountInfoCallback(boolean needAnim) {
        this.needAnim = needAnim;
    }

    @Override
    public AccountInfo parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), AccountInfo.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(AccountInfo response, int id) {
        AccountInfo accountInfo = response == null ? new AccountInfo() : response;
        // Set after the null swap, so even the empty placeholder carries the caller's flag.
        accountInfo.setNeedAnim(needAnim);
        EventBus.getDefault().post(accountInfo);
    }

}
