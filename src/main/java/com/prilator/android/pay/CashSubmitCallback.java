/*
 * Runs the withdrawal request's lifecycle. onStart shows the progress dialog, and every outcome
 * becomes one message on the cash handler, which dismisses the dialog.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.GetCashModel;
import com.prilator.util.AppUtils;

/**
 * The withdrawal asked for ({"result": GetCashModel}, an error {"note": message}), handed to the
 * cash handler (AppUtils.SUCCESS with the GetCashModel, AppUtils.FAIL with the message).
 */
class CashSubmitCallback extends AjaxCallBack<String> {

	private final GetCashActivity activity;

	CashSubmitCallback(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Shown as the request starts; CashHandler is what closes it, on either outcome.
		activity.progressDialog.show();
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
		// A parsed reply without a result object fails with its note, which may be null.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.cashHandler.obtainMessage(AppUtils.FAIL, answer == null ? null : answer.getString("note"))
					.sendToTarget();
			return;
		}
		// Only a reply with a result gets here; it is converted to a GetCashModel before it is
		// posted.
		activity.cashHandler.obtainMessage(AppUtils.SUCCESS, answer.getObject("result", GetCashModel.class))
				.sendToTarget();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Carries no message, so CashHandler shows AppConfig.netErrorTip.
		activity.cashHandler.obtainMessage(AppUtils.FAIL, null).sendToTarget();
	}
}
