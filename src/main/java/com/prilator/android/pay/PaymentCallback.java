/*
 * Receives the server's answer to the payment and prepares what startPayment and ResultHandler
 * read: yuecunResult for the success page and the two card orders. onSuccess does not close the
 * progress dialog, but ResultHandler and the failure path of ErrorHandler both do.
 */
package com.prilator.android.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;

/**
 * The payment sent ({"result": the purchase, with its card payment's order (noOrder ...) when a
 * card part is left}, an error {"note": message}): the purchase is kept for the success page and
 * its card part, if any, is paid (startPayment). A refusal goes to the error handler.
 */
class PaymentCallback extends AjaxCallBack<String> {

	private final PayTypeActivity activity;

	PaymentCallback(PayTypeActivity activity) {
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
			activity.errorHandler.obtainMessage(AppUtils.FAIL, answer == null ? null : answer.getString("note"))
					.sendToTarget();
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		activity.yuecunResult = result.toJavaObject(YuecunIntoResult.class);
		// A non-empty noOrder marks a card part, and the same result object is read as both order
		// types.
		if (result.getString("noOrder") != null && result.getString("noOrder").length() > 0) {
			activity.llOrder = result.toJavaObject(LLPayOrder.class);
			activity.chinaPayOrder = result.toJavaObject(ChinaPayOrder.class);
		} else {
			// Both orders are cleared otherwise, so startPayment never sees an order left over
			// from an earlier answer.
			activity.llOrder = null;
			activity.chinaPayOrder = null;
		}
		activity.startPayment();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.errorHandler.obtainMessage(AppUtils.FAIL, null).sendToTarget();
	}
}
