/*
 * Wraps the code and raw data object in a JsonDataEvent together with the pager and sourcePage
 * given at construction, and posts it. Subscribers can use those two values to tell which list or
 * page made the request.
 */
package com.prilator.network;

import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.CommonPager;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class JsonDataCallback extends BaseCallback<JsonDataEvent> {

    private CommonPager pager;
    /**
     * sourcePage stays 0 when the one- or no-argument constructor is used; pager stays null unless
     * given.
     */
    private int sourcePage;

    @Override
    public JsonDataEvent parseNetworkResponse(Response response, int id) {
        return parseJsonData(response, id);
    }

    @Override
    public void onResponse(JsonDataEvent response, int id) {
        postJsonData(response, id);
    }

    public JsonDataCallback() {
    }

    public JsonDataCallback(CommonPager pager) {
        this.pager = pager;
    }

    public JsonDataCallback(CommonPager pager, int sourcePage) {
        this.pager = pager;
        this.sourcePage = sourcePage;
    }

    public JsonDataEvent parseJsonData(Response response, int id) {
        super.parseNetworkResponse(response, id);
        JsonDataEvent event = new JsonDataEvent();
        event.setCode(code);
        // data may be absent, and optJSONObject then gives null, so the event's JSON data can be
        // null.
        event.setJsonData(json.optJSONObject("data"));
        // pager and sourcePage pass through unchanged from the constructor.
        event.setPager(pager);
        event.setSourcePage(sourcePage);
        return event;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void postJsonData(JsonDataEvent response, int id) {
        // The fallback event carries neither pager nor sourcePage.
        if (response == null) response = new JsonDataEvent();
        EventBus.getDefault().post(response);
    }
}
