/*
 * Checks the records answer with JSONUtils.isSuccess and forwards it to RollInRecordActivity's
 * handler. The string is passed on as it came, and no model is built here.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.util.AppUtils;
import com.prilator.util.JSONUtils;

/**
 * The 余额存 records of a kind ({"result": {"items": [{description, money, createTime}]}}, an
 * error {"note": message}), handed to the screen's handler as they came (AppUtils.SUCCESS, obj the
 * answer; AppUtils.FAIL, obj the message).
 */
class RecordListCallback extends AjaxCallBack<String> {

	private final RollInRecordActivity activity;

	RecordListCallback(RollInRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		if (!JSONUtils.isSuccess(t)) {
			// A failed answer carries the server's note, or null when it has none or the text
			// isn't JSON.
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, RollInActivityHandler.note(t)));
			return;
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.SUCCESS, t));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure sends a null obj, so the handler falls back to its generic text.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
