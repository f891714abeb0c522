/*
 * Unlike the money changes callback, this one changes CurrentRateBuyListActivity's lists itself,
 * inside the network callback. Only then does it signal the handler with an empty SUCCESS, which
 * refreshes the adapter. It reads page when the answer arrives, so a refresh must set page to 1
 * before requesting.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.CurrentRateBuyDetail;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * A page of the 月盈宝 holdings ({"result": {"items": [holding], "hasNext": bool, "yieldList":
 * [the yields held]}}, an error {"note": message}): the first page replaces the rows, a later one
 * is added below them, and the yields fill the popup's options the first time. The list is then
 * updated through the screen's handler (AppUtils.SUCCESS; AppUtils.FAIL, obj the message).
 */
class BuyListCallback extends AjaxCallBack<String> {

    private final CurrentRateBuyListActivity activity;

    BuyListCallback(CurrentRateBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            // Unparsable text joins the missing-result path and reports FAIL without a message.
            answer = null;
        }
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        JSONObject result = answer.getJSONObject("result");
        List<CurrentRateBuyDetail> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), CurrentRateBuyDetail.class);
        // Page 1 replaces the rows. Page 2 bringing 10 items after 10 existing rows makes 20.
        if (activity.page == 1) {
            activity.buyDetails.clear();
        }
        if (items != null) {
            activity.buyDetails.addAll(items);
        }
        JSONArray yields = result.getJSONArray("yieldList");
        // Options are filled only while the list is empty, so later pages and refreshes never
        // duplicate them. A yield list changed on the server appears only after the options are
        // cleared.
        if (activity.yieldOptions.isEmpty() && yields != null) {
            for (int i = 0; i < yields.size(); i++) {
                // getString turns each entry into text, numbers included.
                activity.yieldOptions.add(yields.getString(i));
            }
        }
        activity.handler.sendEmptyMessage(AppUtils.SUCCESS);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
    }
}
