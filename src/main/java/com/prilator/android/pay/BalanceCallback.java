/*
 * Turns the balance reply into one message on the withdraw screen's balance handler.
 * BalanceHandler then applies it on its own thread.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Balance;
import com.prilator.util.AppUtils;

/**
 * The withdraw screen's balance ({"result": Balance}, an error {"note": message}), handed to the
 * balance handler (AppUtils.SUCCESS with the Balance, AppUtils.FAIL with the message).
 */
class BalanceCallback extends AjaxCallBack<String> {

	private final GetCashActivity activity;

	BalanceCallback(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			// Text that fails to parse counts as no answer and becomes a FAIL with a null message.
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// A parsed reply without a result object also fails, carrying its note, which may be null.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.balanceHandler.obtainMessage(AppUtils.FAIL, answer == null ? null : answer.getString("note"))
					.sendToTarget();
			return;
		}
		// Only a reply with a result object gets here; the result is converted to a Balance before
		// it is posted.
		activity.balanceHandler.obtainMessage(AppUtils.SUCCESS, answer.getObject("result", Balance.class))
				.sendToTarget();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Network failures carry no message, so the handler shows its general network tip.
		activity.balanceHandler.obtainMessage(AppUtils.FAIL, null).sendToTarget();
	}
}
