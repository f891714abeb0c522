/*
 * Turns the server's reply to a phone appointment into one message on the screen's handler.
 * PhonePmHandler then deals with the reply on its own thread instead of inside the network
 * callback.
 */
package com.prilator.android.more;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * The answer to a phone appointment ({"result": {"text": what happens next}}, an error {"note":
 * message}), handed to the screen's handler: AppUtils.SUCCESS with the text, AppUtils.FAIL with
 * the message (null when no answer came).
 */
class PhonePmCallback extends AjaxCallBack<String> {

	private final PhonePmActivity activity;

	PhonePmCallback(PhonePmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		// Text that cannot be parsed counts as no answer instead of throwing out of the callback,
		// so it falls into the FAIL branch with a null message.
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// A reply without a result object fails even when it parses, and its note, which may be
		// null, becomes the message shown.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS,
				answer.getJSONObject("result").getString("text")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// No reply text reaches the handler, so it falls back to its general network tip.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
