/*
 * Parses the body of the transfer-out page and posts one message to rollOutHandler per call. Every
 * view change is left to RollOutHandler.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.CurrentRateInto;
import com.prilator.util.AppUtils;

/**
 * The 月盈宝 transfer-out's page ({"result": {avaWithdraw, avaDays, appointmentDay, commonTip,
 * withdraw ...}}, an error {"note": message}), handed to the screen's handler (AppUtils.SUCCESS,
 * obj the page; AppUtils.FAIL, obj the message).
 */
class RateResponseHandler extends AjaxCallBack<String> {

    private final CurrentRateOutActivity activity;

    RateResponseHandler(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        // fastjson throws a RuntimeException on malformed text; it is caught and handled like a
        // missing result, so bad input still ends as FAIL.
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            answer = null;
        }
        // A parsed answer without a result object is FAIL with its note, which may itself be null;
        // the handler then falls back to its own text.
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.rollOutHandler.sendMessage(Message.obtain(activity.rollOutHandler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        activity.rollOutHandler.sendMessage(Message.obtain(activity.rollOutHandler, AppUtils.SUCCESS,
                answer.getJSONObject("result").toJavaObject(CurrentRateInto.class)));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // Transport failures carry no message, so the generic load-failed toast appears.
        activity.rollOutHandler.sendMessage(Message.obtain(activity.rollOutHandler, AppUtils.FAIL, null));
    }
}
