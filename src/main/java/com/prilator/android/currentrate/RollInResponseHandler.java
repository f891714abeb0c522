/*
 * Parses a transfer-in payment answer and posts exactly one message to mainHandler per call. It
 * chooses card or balance payment by which keys the result object holds.
 */
package com.prilator.android.currentrate;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;

/**
 * The answer to a 月盈宝 transfer-in's payment ({"result": ...}, an error {"note": message}).
 * Paid from the balance, the result is the transfer-in (inMoney ...): AppUtils.SUCCESS with it
 * goes to the screen's handler. With a card part the result is that payment's order (noOrder,
 * moneyOrder ... and orderNum, money ...): it is kept as the screen's orders and what 2 asks the
 * handler to pay it. AppUtils.FAIL carries the message.
 */
class RollInResponseHandler extends AjaxCallBack<String> {

    /**
     * RollInHandler tests this value before SUCCESS and FAIL, so if it ever equalled one of them
     * that message would go to payRollIn.
     */
    static final int PAY_BY_CARD = 2;

    private final CurrentRateInNextActivity activity;

    RollInResponseHandler(CurrentRateInNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        JSONObject answer;
        // Malformed text throws a RuntimeException and is folded into the missing-result case.
        try {
            answer = JSON.parseObject(t);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null || answer.getJSONObject("result") == null) {
            activity.mainHandler.sendMessage(Message.obtain(activity.mainHandler, AppUtils.FAIL,
                    answer == null ? null : answer.getString("note")));
            return;
        }
        JSONObject result = answer.getJSONObject("result");
        // Either order key marks a card payment: {"result":{"noOrder":"x"}} takes this branch,
        // while {"result":{"inMoney":100}} falls through to SUCCESS.
        if (result.containsKey("noOrder") || result.containsKey("orderNum")) {
            // Mapped onto both order types and stored before the message is posted, so both are
            // set when it is handled.
            activity.llOrder = result.toJavaObject(LLPayOrder.class);
            activity.cOrder = result.toJavaObject(ChinaPayOrder.class);
            activity.mainHandler.sendEmptyMessage(PAY_BY_CARD);
            return;
        }
        activity.mainHandler.sendMessage(Message.obtain(activity.mainHandler, AppUtils.SUCCESS,
                result.toJavaObject(YuecunIntoResult.class)));
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // No message on transport failure, so RollInHandler shows its network text.
        activity.mainHandler.sendMessage(Message.obtain(activity.mainHandler, AppUtils.FAIL, null));
    }
}
