/*
 * Handles the withdrawal details reply directly on the screen rather than through a handler. The
 * progress dialog is closed first. Then the callback either shows a toast or stores the details
 * and writes them into the four labels.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.config.AppConfig;
import com.prilator.model.ExtractCashModel;
import com.prilator.util.UiUtils;

/**
 * The withdrawal's card, fee and arrival rules ({"result": ExtractCashModel}, an error
 * {"note": message}): kept for the full-amount button and shown in the screen's four lines.
 */
class CashInfoCallback extends AjaxCallBack<String> {

	private final GetCashActivity activity;

	CashInfoCallback(GetCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// Closed before parsing, so the dialog goes away on every successful network reply, good
		// or bad.
		activity.progressDialog.dismiss();
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		if (answer == null || answer.getJSONObject("result") == null) {
			// Shows the note when the reply has one; text that did not parse, or a reply with no
			// note, falls back to AppConfig.netErrorTip.
			UiUtils.showToast(activity, answer == null || answer.getString("note") == null ? AppConfig.netErrorTip
					: answer.getString("note"));
			return;
		}
		ExtractCashModel model = answer.getObject("result", ExtractCashModel.class);
		// Kept on the activity for later use; a failed reply returns before this line and leaves
		// any earlier value in place.
		activity.cashModel = model;
		// Replaces whatever firstLabel showed before with the server's available-balance text.
		activity.firstLabel.setText(model.getAvaBalanceDec());
		activity.secondLabel.setText("提现手续费 " + model.getProcFeeDec());
		// Example: bank name "A" and card number "1234" show "到账银行卡 A(1234)".
		activity.thirdLabel.setText("到账银行卡 " + model.getBankName() + "(" + model.getBankCardNumber() + ")");
		activity.fourthLabel.setText(model.getPaymentsTimeDec());
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		// Both failure paths close the dialog and show the same network tip.
		UiUtils.showToast(activity, AppConfig.netErrorTip);
	}
}
