/*
 * Parses the payment answer by hand with fastjson and sorts it by the keys in its result. A card
 * order is stored on RollInPreActivity before backHandler is told to pay it. Any other result is
 * read as a finished transfer-in.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.ChinaPayOrder;
import com.prilator.model_new.LLPayOrder;
import com.prilator.model_new.YuecunIntoResult;
import com.prilator.util.AppUtils;

/**
 * The answer to paying a 余额存 transfer-in ({"result": ...}, an error {"note": message}). Paid
 * from the balance, the result is the transfer-in (inMoney, calEarningsDate ...): AppUtils.SUCCESS
 * with it goes to the screen's handler. With a card part the result is that payment's order
 * (noOrder, moneyOrder ... and orderNum, money ...): it is kept as the screen's orders and
 * RollInPreHandler.PAY_BY_CARD asks the handler to pay it. AppUtils.FAIL carries the message.
 */
class RollInPreCallback extends AjaxCallBack<String> {

	private final RollInPreActivity activity;

	RollInPreCallback(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			// Text that isn't JSON is handled in the same way as an answer that has no result.
			answer = null;
		}
		// Without a result object the answer is an error, and its note, or null, is sent to the
		// handler as the message.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.backHandler.sendMessage(Message.obtain(activity.backHandler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		// Either order-number key marks a card payment; no other key affects which branch is
		// taken.
		if (result.containsKey("noOrder") || result.containsKey("orderNum")) {
			// Both order models are filled from the same result, so both are set when PAY_BY_CARD
			// is handled. This must happen before that message is sent.
			activity.llPayOrder = result.toJavaObject(LLPayOrder.class);
			activity.chinaPayOrder = result.toJavaObject(ChinaPayOrder.class);
			activity.backHandler.sendEmptyMessage(RollInPreHandler.PAY_BY_CARD);
			return;
		}
		// A result without either key is converted directly to the transfer-in that the result
		// screen shows.
		activity.backHandler.sendMessage(Message.obtain(activity.backHandler, AppUtils.SUCCESS,
				result.toJavaObject(YuecunIntoResult.class)));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure sends a null obj, so the handler shows its generic 转入失败 text.
		activity.backHandler.sendMessage(Message.obtain(activity.backHandler, AppUtils.FAIL, null));
	}
}
