/*
 * Loads the pay page data, stores it on the activity and then tells the screen's handler to
 * redraw. It shares payTypeModel, coinAmount and balanceAmount with ErrorHandler, which reads them
 * on message 99.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.BuyProductModel;
import com.prilator.model_new.PayTypeModel;
import com.prilator.util.AppUtils;

/**
 * The pay page of the purchase ({"result": PayTypeModel}, an error {"note": message}): the
 * purchase to pay, the coins and balance to split the price with and the coupons; then the split is
 * worked out (the error handler's 99). A refusal goes to the error handler (AppUtils.FAIL, obj the
 * message).
 */
class PayInfoCallback extends AjaxCallBack<String> {

	private final PayTypeActivity activity;

	PayInfoCallback(PayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The dialog shown here is closed by whichever of onSuccess or onFailure runs.
		activity.progressDialog.show();
	}

	@Override
	public void onSuccess(String t) {
		activity.progressDialog.dismiss();
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// Malformed text, a missing result and a server note all take this path; obj is the note
		// or null, and ErrorHandler shows null as a failed load.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.errorHandler.obtainMessage(AppUtils.FAIL, answer == null ? null : answer.getString("note"))
					.sendToTarget();
			return;
		}
		PayTypeModel model = answer.getObject("result", PayTypeModel.class);
		BuyProductModel next = model.getProductBuyNext();
		activity.payTypeModel = model;
		// A missing coin or balance figure counts as 0, so the screen then offers none of it.
		activity.coinAmount = next.getDyCoinAvaBalance() == null ? 0 : next.getDyCoinAvaBalance().doubleValue();
		activity.balanceAmount = next.getAvaBalance() == null ? 0 : next.getAvaBalance().doubleValue();
		// This message is sent only after the fields are set, because the handler reads them.
		activity.errorHandler.sendEmptyMessage(99);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		activity.errorHandler.obtainMessage(AppUtils.FAIL, null).sendToTarget();
	}
}
