/*
 * Turns each request's result into exactly one handler message, so the screen's progress and list
 * state are settled on success and on every kind of failure.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.BuyInfo;
import com.prilator.util.AppUtils;

/**
 * An order's repayment ({"result": BuyInfo}, an error {"note": message}), handed to the screen's
 * handler (AppUtils.SUCCESS with the BuyInfo, AppUtils.FAIL with the message).
 */
class CashDetailCallback extends AjaxCallBack<String> {

	private final CashDetailActivity activity;

	CashDetailCallback(CashDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			// Text that fails to parse is treated like an empty answer, so it ends in FAIL instead
			// of an exception escaping the callback.
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		if (answer == null || answer.getJSONObject("result") == null) {
			// A null message object leads the handler to fall back to its generic network tip.
			activity.handler.obtainMessage(AppUtils.FAIL, answer == null ? null : answer.getString("note"))
					.sendToTarget();
			return;
		}
		activity.handler.obtainMessage(AppUtils.SUCCESS, answer.getObject("result", BuyInfo.class)).sendToTarget();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Transport failures carry no server note, so they always show the generic tip.
		activity.handler.obtainMessage(AppUtils.FAIL, null).sendToTarget();
	}
}
