/*
 * Decodes the reply's data member into a ProfileSetting with Gson and posts it on the default
 * EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.ProfileSetting;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProfileSettingCallback extends BaseCallback<ProfileSetting> {

    @Override
    public ProfileSetting parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), ProfileSetting.class);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(ProfileSetting response, int id) {
        // When Gson produced nothing, an empty ProfileSetting is posted instead, so subscribers to
        // this type always get one.
        response = response == null ? new ProfileSetting() : response;
        EventBus.getDefault().post(response);
    }

}
