/*
 * Echoes the globalType, pid and type given at construction back with the reply's code and msg in
 * a RemindStatusEvent, which is posted on the default EventBus.
 */
package com.prilator.network;

import com.prilator.eventbus.RemindStatusEvent;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RemindStatusCallback extends BaseCallback<RemindStatusEvent> {

    /**
     * Only copied into the event; the parse never compares them with anything in the reply.
     */
    private int globalType, pid, type;

    public RemindStatusCallback(int globalType, int pid, int type) {
        this.globalType = globalType;
        this.pid = pid;
        this.type = type;
    }

    @Override
    public RemindStatusEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        RemindStatusEvent event = new RemindStatusEvent();
        event.setGlobalType(globalType);
        event.setPid(pid);
        event.setType(type);
        event.setCode(code);
        event.setMsg(json.optString("msg"));
        return event;
    }

    @Override
    public void onResponse(RemindStatusEvent response, int id) {
        // A null argument posts an event with none of the constructor values set.
        response = response == null ? new RemindStatusEvent() : response;
        EventBus.getDefault().post(response);
    }

}
