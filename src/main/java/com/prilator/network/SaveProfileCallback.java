/*
 * Pairs the reply code with the SingleSelectEvent given at construction in a SaveProfileEvent and
 * posts it on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.SaveProfileEvent;
import com.prilator.eventbus.SingleSelectEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SaveProfileCallback extends BaseCallback<SaveProfileEvent> {

    /**
     * Passed through unchanged, so the subscriber knows which selection the save was for.
     */
    private SingleSelectEvent selectEvent;

    public SaveProfileCallback(SingleSelectEvent selectEvent) {
        this.selectEvent = selectEvent;
    }

    @Override
    public SaveProfileEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new SaveProfileEvent(code, selectEvent);
    }

    @Override
    public void onResponse(SaveProfileEvent response, int id) {
        // A null result posts code 0 with no selection.
        response = response == null ? new SaveProfileEvent(0, null) : response;
        EventBus.getDefault().post(response);
    }

}
