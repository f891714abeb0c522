/*
 * Parses the balances answer into a YuecunInto and posts it, or an error, to RollInActivity's
 * handler, so the views are updated on the handler's thread.
 */
package com.prilator.android.yuecun;

import android.os.Message;

import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.YuecunInto;
import com.prilator.util.AppUtils;
import com.prilator.util.JSONUtils;

/**
 * The balances before moving money into 余额存 ({"result": {yuecunAvaBalance, avaBalance ...}},
 * an error {"note": message}), handed to the screen's handler (RollInActivityHandler.INFO, obj the
 * balances; AppUtils.FAIL, obj the message).
 */
class RollInActivityHttpCallback extends AjaxCallBack<String> {

	private final RollInActivity activity;

	RollInActivityHttpCallback(RollInActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		YuecunInto info = JSONUtils.parseObject(t, YuecunInto.class);
		if (info == null) {
			// A null parse counts as a server error. The answer's note, or null, becomes the toast
			// text through RollInActivityHandler.
			activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, RollInActivityHandler.note(t)));
			return;
		}
		activity.handler.sendMessage(Message.obtain(activity.handler, RollInActivityHandler.INFO, info));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A network failure sends a null obj, so the handler shows its generic load-failed text.
		activity.handler.sendMessage(Message.obtain(activity.handler, AppUtils.FAIL, null));
	}
}
