/*
 * Parses the agreement request's answer with fastjson and posts exactly one message to the
 * activity's checkHandler per request. SUCCESS carries the result object; FAIL carries the note
 * text, or null when there is nothing to read.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;

/**
 * The 余额存 service agreement's text ({"result": {title, content}}, an error {"note": message}),
 * handed to the screen's agreement handler (AppUtils.SUCCESS, obj the result; AppUtils.FAIL, obj
 * the message).
 */
class RollInPreInfoCallback extends AjaxCallBack<String> {

	private final RollInPreActivity activity;

	RollInPreInfoCallback(RollInPreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject answer;
		// A body that is not JSON makes parseObject throw. It is handled like an empty answer, so
		// the handler still gets FAIL and the callback does not crash.
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// For example, {"note":"x"} with no result gives FAIL with "x", while text that did not
		// parse gives FAIL with a null obj.
		if (answer == null || answer.getJSONObject("result") == null) {
			activity.checkHandler.sendMessage(Message.obtain(activity.checkHandler, AppUtils.FAIL,
					answer == null ? null : answer.getString("note")));
			return;
		}
		activity.checkHandler.sendMessage(Message.obtain(activity.checkHandler, AppUtils.SUCCESS, answer.getJSONObject("result")));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A transport failure also sends FAIL with a null obj, so the handler cannot tell it from
		// an unparseable answer.
		activity.checkHandler.sendMessage(Message.obtain(activity.checkHandler, AppUtils.FAIL, null));
	}
}
