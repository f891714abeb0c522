/*
 * Reads the mobile check's reply with fastjson and turns it into one message for the login
 * screen's loginHandler, so all of the screen's changes happen there. A missing result, a reply
 * that is not JSON, or a network failure all become FAIL, and only a known mobile is saved through
 * LastLoginUtil.
 */
package com.prilator.android;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * Whether the mobile entered has an account ({"result": {"isRegistered": 0|1, ...}}, an error
 * {"note": message}). A known mobile is remembered as the last one used (the password step's
 * "forgot password" resets its password). The login then goes on through the screen's
 * loginHandler: AppUtils.SUCCESS (arg1 1 for a known mobile, obj the mobile), AppUtils.FAIL (obj
 * the server's message, null when no answer came).
 */
class LoginCheckCallback extends AjaxCallBack<String> {

	private final LoginActivity activity;
	private final String account;

	LoginCheckCallback(LoginActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// A reply that is not JSON sends FAIL with a null obj, which LoginHandler shows as the
		// network tip; a JSON reply without result passes its note, which may itself be null.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.loginHandler.sendMessage(Message.obtain(activity.loginHandler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		// getIntValue gives 0 for a missing field, so only an explicit 1 counts as registered.
		boolean registered = answer.getJSONObject("result").getIntValue("isRegistered") == 1;
		if (registered) {
			LastLoginUtil.save(activity, account);
		}
		// arg1 carries the registered flag and obj the mobile, the two things LoginHandler needs
		// to choose the next screen.
		activity.loginHandler.sendMessage(Message.obtain(activity.loginHandler, AppUtils.SUCCESS,
				registered ? 1 : 0, 0, account));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loginHandler.sendMessage(Message.obtain(activity.loginHandler, AppUtils.FAIL, null));
	}
}
