/*
 * Reads a raw response body as text and posts it as a TextEvent tagged with the source page. It
 * extends the library Callback directly, so no shared JSON parsing runs. A failed status and a
 * network error both still post an event, with no text.
 */
package com.prilator.network;

import com.prilator.eventbus.TextEvent;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TextCallback extends Callback{

    private int sourcePage;

    @Override
    public void onResponse(Object response, int id) {
        deliver((TextEvent) response, id);
    }

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        return parseBody(response, id);
    }

    public TextCallback(int sourcePage){
        this.sourcePage = sourcePage;
    }

    public TextEvent parseBody(Response response, int id) throws IOException {
        TextEvent te = new TextEvent();
        te.setSourcePage(sourcePage);
        if(response.isSuccessful()){
            // string() reads the whole body and closes it.
            te.setStrText(response.body().string());
        } else {
            // An unsuccessful response is closed here, and the event's text stays unset.
            response.close();
        }
        return te;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // Subscribers still get an event for this source page, with null text, when the call
        // fails.
        EventBus.getDefault().post(new TextEvent(null, sourcePage));
    }

    public void deliver(TextEvent te, int id) {
        EventBus.getDefault().post(te);
    }
}
