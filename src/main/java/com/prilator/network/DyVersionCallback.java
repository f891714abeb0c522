/*
 * Parses the entire response text, not just data, into a DyVersion, tags it with the checkActive
 * flag given at construction, and posts it. Errors are silenced: the code check is off and onError
 * does nothing.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.DyVersion;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DyVersionCallback extends BaseCallback<DyVersion> {

    private boolean checkActive;

    @Override
    public DyVersion parseNetworkResponse(Response response, int id) {
        return parseDyVersion(response, id);
    }

    @Override
    public void onResponse(DyVersion response, int id) {
        postDyVersion(response, id);
    }

    public DyVersionCallback(boolean checkActive) {
        this.checkActive = checkActive;
        // With logErrors false, the base performs no code check, so any code reaches Gson.
        logErrors = false;
    }

    public DyVersion parseDyVersion(Response response, int id) {
        super.parseNetworkResponse(response, id);
        DyVersion version = new Gson().fromJson(responseText, DyVersion.class);
        version.setCheckActive(checkActive);
        return version;
    }

    /**
     * Failures post no event, so subscribers receive nothing when the request fails.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void postDyVersion(DyVersion response, int id) {
        // Unlike the sibling callbacks, a null result is not replaced, so nothing is posted.
        if (response == null) return;
        EventBus.getDefault().post(response);
    }
}
