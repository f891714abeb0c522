/*
 * Loads the agreement and shows it straight from the network callback, with no Handler in between.
 * Any failure becomes a toast instead of a dialog.
 */
package com.prilator.android.currentrate;

import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.UiUtils;

/**
 * The 月盈宝 service agreement's text ({"result": {title, content}}, an error {"note": message}),
 * shown in a dialog.
 */
class AgreementResponseHandler extends AjaxCallBack<String> {

    private final CurrentRateInNextActivity activity;

    AgreementResponseHandler(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null || answer.getJSONObject("result") == null) {
            // The server's note is shown when present. An unparsable body, or one without a note,
            // gets the generic message.
            UiUtils.showToast(activity, answer == null || answer.getString("note") == null ? "加载失败，请稍后再试" : answer.getString("note"));
            return;
        }
        JSONObject result = answer.getJSONObject("result");
        // The dialog only closes on 确定; nothing records that the user has read it.
        new AlertDialog.Builder(activity)
                .setTitle(result.getString("title"))
                .setMessage(result.getString("content"))
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // A network failure always shows the wording that points at the connection.
        UiUtils.showToast(activity, "加载失败，请检查您的网络或稍后再试");
    }
}
