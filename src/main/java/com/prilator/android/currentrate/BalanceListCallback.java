/*
 * Turns one page request's answer into a message for CurrentRateBalanceActivity.handler and leaves
 * every list change to that handler. Success sends the parsed rows as obj and the next-page flag
 * as arg1. A bad body, a missing result and a network error all send FAIL.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.FundDetail;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of the 月盈宝 money changes ({"result": {"items": [{type, description, amount, date}],
 * "hasNext": bool}}, an error {"note": message}), handed to the screen's handler
 * (AppUtils.SUCCESS, obj the page's rows and arg1 1 while a next page is there; AppUtils.FAIL, obj
 * the message).
 */
class BalanceListCallback extends AjaxCallBack<String> {

    private final CurrentRateBalanceActivity activity;

    BalanceListCallback(CurrentRateBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            // Unparsable text takes the same FAIL path as a missing result, with no message.
            answer = null;
        }
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        JSONObject result = answer.getJSONObject("result");
        // The items are read back as text and parsed into FundDetail rows. The result may be null,
        // and the handler skips a null obj.
        List<FundDetail> rows = JSON.parseArray(String.valueOf(result.getJSONArray("items")), FundDetail.class);
        activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
                result.getBooleanValue("hasNext") ? 1 : 0, 0, rows));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
    }
}
