/*
 * Covers the whole life of the transfer-out request. It shows the progress dialog when the request
 * starts and posts one outcome to resultHandler, which closes the dialog.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.YuecunOutResult;
import com.prilator.util.AppUtils;

/**
 * The answer to a 月盈宝 transfer-out ({"result": {outMoney, fee, expectDate ...}}, an error
 * {"note": message}), handed to the screen's result handler (AppUtils.SUCCESS, obj the
 * transfer-out; AppUtils.FAIL, obj the message).
 */
class RollOutResponseHandler extends AjaxCallBack<String> {

    private final CurrentRateOutActivity activity;

    RollOutResponseHandler(CurrentRateOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Assumes progressDialog already exists when the request starts.
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        // Malformed text is caught and ends as FAIL with no message.
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            answer = null;
        }
        // A missing result, e.g. {"note":"x"}, becomes FAIL carrying "x" for ResultHandler's
        // toast.
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.resultHandler.sendMessage(Message.obtain(activity.resultHandler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        // ResultHandler hands this object to RollOutSuccessActivity as the data extra.
        activity.resultHandler.sendMessage(Message.obtain(activity.resultHandler, AppUtils.SUCCESS,
                answer.getJSONObject("result").toJavaObject(YuecunOutResult.class)));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // With a null message the fixed network text shows and okButton is enabled again.
        activity.resultHandler.sendMessage(Message.obtain(activity.resultHandler, AppUtils.FAIL, null));
    }
}
