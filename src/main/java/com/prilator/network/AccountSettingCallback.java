/*
 * Turns an account-settings response into an AccountSetting and posts it on the default EventBus.
 * parseNetworkResponse hands off to parseBody, which reads userInfoModel, flowContent and
 * noticeModel from the data object. onResponse casts the result and passes it to deliver, which
 * posts an empty AccountSetting when parsing gave null.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.AccountSetting;
import com.prilator.model.NoticeModel;
import com.prilator.util.StringUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AccountSettingCallback extends BaseCallback {

    @Override
    public void onResponse(Object response, int id) {
        deliver((AccountSetting) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public AccountSetting parseBody(Response response, int id) {
        super.parseNetworkResponse(response, id);
        // A missing userInfoModel key gives an empty string from optString, and Gson returns null
        // for empty input, so the steps below are skipped.
        AccountSetting userInfo = new Gson().fromJson(json.optJSONObject("data").optString("userInfoModel"), AccountSetting.class);
        String flowContent = json.optJSONObject("data").optString("flowContent");
        // An empty flowContent leaves whatever Gson put in the object unchanged.
        if (userInfo != null && !StringUtils.isEmpty(flowContent)) {
            userInfo.setFlowContent(flowContent);
        }
        if (userInfo != null) {
            // A missing noticeModel key sets a null notice model.
            userInfo.setNoticeModel(new Gson().fromJson(json.optJSONObject("data").optString("noticeModel"), NoticeModel.class));
        }
        return userInfo;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(AccountSetting userInfo, int id) {
        if (userInfo == null) {
            userInfo = new AccountSetting();
        }
        EventBus.getDefault().post(userInfo);
    }
}
