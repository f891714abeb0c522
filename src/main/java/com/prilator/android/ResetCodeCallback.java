/*
 * Handles the reply to the lock screen's reset code request and reports everything through the
 * lock screen's message area. Only an answer with a result changes any state; a note, an
 * unparsable body or a network failure leave the saved pattern as it was.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.config.AppConfig;
import com.prilator.util.AppUtils;

/**
 * The answer to "forgot the gesture password" ({"result": {"countTime", "mobile"}}, an error
 * {"note": message}, e.g. the session is no longer valid): the server, asked with the signed-in
 * user's live token, sent the reset code to the user's mobile, and the saved pattern is dropped,
 * so a new one is drawn on the lock.
 */
class ResetCodeCallback extends AjaxCallBack<String> {

	private final LockActivity activity;

	ResetCodeCallback(LockActivity activity) {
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
			// The server's note is shown as written; without one, the app's general network tip is
			// used.
			activity.showMessage(answer == null || answer.getString("note") == null ? AppConfig.netErrorTip
					: answer.getString("note"));
			return;
		}
		// Storing an empty pattern sends the next draw to set-up in PatternCompleteListener, and
		// clearing savedPattern makes that draw the first of the two.
		AppUtils.savePattern(activity, activity.phone, "");
		activity.savedPattern = null;
		activity.showForgetView(false);
		activity.showMessage("手势密码已重置，请重新绘制");
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Any network failure shows the same general tip, whatever strMsg holds.
		activity.showMessage(AppConfig.netErrorTip);
	}
}
