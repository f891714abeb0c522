/*
 * Reports a request's outcome by posting a CollCancelResultEvent. The event holds the source page
 * and request code given at construction plus the result code from the response; nothing else in
 * the body is read.
 */
package com.prilator.network;

import com.prilator.eventbus.CollCancelResultEvent;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class CollCancelResultCallback extends BaseCallback {

    private int requestCode;
    /**
     * Stays 0 when the single-argument constructor is used.
     */
    private int sourcePage;

    @Override
    public void onResponse(Object response, int id) {
        deliver((CollCancelResultEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) {
        return parseBody(response, id);
    }

    public CollCancelResultCallback(int requestCode){
        this.requestCode = requestCode;
    }

    public CollCancelResultCallback(int sourcePage, int requestCode){
        this.sourcePage = sourcePage;
        this.requestCode = requestCode;
    }

    public CollCancelResultEvent parseBody(Response response, int id){
        super.parseNetworkResponse(response, id);
        // code is the inherited field, read after the superclass parse.
        return new CollCancelResultEvent(sourcePage, requestCode, code);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void deliver(CollCancelResultEvent event, int id) {
        if (event == null) {
            // parseBody always returns an event, so this zero-filled fallback from the
            // two-argument event constructor covers only direct calls with null.
            event = new CollCancelResultEvent(0,0);
        }
        EventBus.getDefault().post(event);
    }

}
