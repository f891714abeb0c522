/*
 * Parses the 月盈宝 account answer in the network callback and passes it to CurrentRateActivity's
 * accountHandler, which updates the views. The holdings list is rewritten here, before the message
 * is sent, so the rows are already in place when the handler refreshes the adapter. Every failure
 * path (a bad body, a missing result or a network error) ends in one FAIL message, carrying the
 * note when there is one.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.CurrentRateAccount;
import com.prilator.model_new.CurrentRateYieldBuy;
import com.prilator.util.AppUtils;

import java.util.List;

/**
 * The 月盈宝 account's answer ({"result": {totalAmount, yestEarnings ..., "yieldBuyList": [the
 * holdings by yield]}}, an error {"note": message}): the holdings replace the list, and the account
 * goes to the screen's handler (AppUtils.SUCCESS, obj the account; AppUtils.FAIL, obj the message).
 */
class AccountCallback extends AjaxCallBack<String> {

    private final CurrentRateActivity activity;

    AccountCallback(CurrentRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            // Unparsable text is treated like a missing result, so it reports FAIL with no
            // message.
            answer = null;
        }
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.accountHandler.sendMessage(Message.obtain(activity.accountHandler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        JSONObject result = answer.getJSONObject("result");
        // The array is turned back into text and parsed as typed holdings. A null parse result
        // leaves the list empty instead of failing.
        List<CurrentRateYieldBuy> buys = JSON.parseArray(String.valueOf(result.getJSONArray("yieldBuyList")), CurrentRateYieldBuy.class);
        // The list is always cleared on success, so it holds exactly this answer's holdings.
        activity.buyList.clear();
        if (buys != null) {
            activity.buyList.addAll(buys);
        }
        activity.accountHandler.sendMessage(Message.obtain(activity.accountHandler, AppUtils.SUCCESS,
                result.toJavaObject(CurrentRateAccount.class)));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // A network failure carries no message, so the handler shows its generic text.
        activity.accountHandler.sendMessage(Message.obtain(activity.accountHandler, AppUtils.FAIL, null));
    }
}
